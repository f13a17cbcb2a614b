package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

/**
 * One page of a conversation as the API gave it: its messages, the conversation, and whether an
 * older page follows (with the page hash that asks for it). The database keeps that hash as the
 * conversation's oldest message id while older pages remain.
 */
data class ConversationMessagesDTO(
    val messages: List<MessageModel>,
    val conversationResult: ConversationResult,
    val canPaginateBackward: Boolean,
    val pageHash: String?,
) {
    val storeOldestMessageId: Boolean get() = canPaginateBackward

    val oldestMessageId: String? get() = pageHash
}
