/*
 * Server message type names, used when converting message types to and from the API.
 */
@file:JvmName("MessageTypeMapperKt")

package com.fenlelia.messaging.core.conversation.data.datasource.mapper

const val API_LOCATION_MESSAGE = "ApiLocationMessage"

const val API_TEMPLATE_MESSAGE = "ApiTemplateMessage"

const val API_TEXT_MESSAGE = "ApiTextMessage"
