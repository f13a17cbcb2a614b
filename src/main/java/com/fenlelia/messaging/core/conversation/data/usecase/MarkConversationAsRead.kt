package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import kotlin.coroutines.cancellation.CancellationException

/**
 * Marks every message of the conversation as read for the user, on the server and locally.
 */
class MarkConversationAsRead(private val messagingAgent: MessagingAgent) {
    suspend operator fun invoke(conversationId: String): Result<Unit> = runCatching {
        messagingAgent.markConversationAsRead(conversationId)
        Unit
    }.onFailure { if (it is CancellationException) throw it }
}
