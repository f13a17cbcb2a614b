package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent

/**
 * Removes a stored message (by its local id); true when one was removed.
 */
class DeleteMessage(private val messagingAgent: MessagingAgent) {
    suspend fun execute(messageId: Long): Boolean = messagingAgent.deleteMessage(messageId)
}
