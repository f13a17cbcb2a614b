/*
 * A received alert action; every field except id may be null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

data class ConversationAlertActionApiResult(
    val id: String,
    val type: String?,
    val url: String?,
    val text: String?,
    val presentationStyle: String?
)
