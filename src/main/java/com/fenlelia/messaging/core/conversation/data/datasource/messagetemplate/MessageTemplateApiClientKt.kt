/*
 * Holds the separator that joins category IDs into one query value.
 */
@file:JvmName("MessageTemplateApiClientKt")

package com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate

const val CATEGORY_IDS_QUERY_SEPARATOR = ","
