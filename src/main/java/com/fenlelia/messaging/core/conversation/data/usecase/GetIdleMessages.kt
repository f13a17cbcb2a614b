/*
 * Refreshes a conversation's messages through the messaging agent and then reads stored messages.
 * A refresh error is logged and ignored, but a cancellation is rethrown. `execute` returns the
 * agent's idle messages, each reset to created status. `checkIfMessageStatusHasFailed` returns a
 * message only when it is stored as failed.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import timber.log.Timber
import java.util.concurrent.CancellationException

class GetIdleMessages(
    private val messagingAgent: MessagingAgent,
    private val getMessageDAO: GetMessageDAO
) {

    /**
     * Shared refresh step. Any error other than cancellation is only logged, so callers go on with
     * whatever is already stored.
     */
    private suspend fun updateConversation(conversationRequest: ConversationRequest) {
        try {
            messagingAgent.initialiseConversationMessages(conversationRequest)
        } catch (cancellationException: CancellationException) {
            // Cancellation must be rethrown before the generic catch; otherwise a cancelled
            // coroutine would be logged as an error and keep running.
            throw cancellationException
        } catch (throwable: Throwable) {
            Timber.tag("MESSAGING_TAG").e(throwable)
        }
    }

    suspend fun execute(conversationRequest: ConversationRequest): Result<List<MessageModel>> {
        return try {
            // A failed refresh does not make the result a failure. Only errors from reading or
            // updating the idle messages do.
            updateConversation(conversationRequest)
            // `onEach` returns the same list, so the wrapped list holds the messages after their
            // status is set.
            messagingAgent.getIdleMessages(conversationRequest)
                .onEach { it.setStatusCreated() }
                .let {
                    Result.success(it)
                }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    suspend fun checkIfMessageStatusHasFailed(
        request: ConversationRequest,
        message: Message
    ): MessageModel? {
        updateConversation(request)
        // This returns null both when no message matches the client id and when the match is not
        // failed.
        return getMessageDAO.executeClientId(message.clientId).let {
            if (it?.isStatusFailed == true)
                it
            else null
        }
    }
}
