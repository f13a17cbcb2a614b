/*
 * A received conversation alert; only its text, icon and actions may be null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

data class ConversationAlertApiResult(
    val id: String,
    val type: String,
    val title: String,
    val text: String?,
    val iconUrl: String?,
    val actions: List<ConversationAlertActionApiResult?>?
)
