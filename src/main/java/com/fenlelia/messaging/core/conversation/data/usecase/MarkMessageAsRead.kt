package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.CancellationException

/**
 * Tells the server (and the stored message) that the user read a message of a conversation.
 * Without a conversation or a message id nothing is sent and the result is null.
 */
class MarkMessageAsRead(private val messagingAgent: MessagingAgent) {

    suspend fun execute(conversationId: String?, messageId: String?): Result<Boolean?> =
        if (!conversationId.isNullOrEmpty() && !messageId.isNullOrEmpty()) {
            execute(ConversationRequest(conversationId), messageId)
        } else {
            Result.success(null)
        }

    suspend fun execute(request: ConversationRequest, messageServerId: String): Result<Boolean?> = try {
        Result.success(messagingAgent.markMessageAsRead(request, messageServerId))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
