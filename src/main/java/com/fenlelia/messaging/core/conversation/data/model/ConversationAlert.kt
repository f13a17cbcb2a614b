package com.fenlelia.messaging.core.conversation.data.model

/**
 * An alert shown on top of a conversation, with its actions. Stored as JSON in the conversation row.
 */
data class ConversationAlert(
    val id: String,
    val type: String,
    val title: String,
    val text: String?,
    val iconUrl: String?,
    val actions: List<ConversationAlertAction>
)
