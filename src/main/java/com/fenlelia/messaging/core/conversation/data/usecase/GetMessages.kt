/*
 * Prepares a conversation request, has the messaging agent initialise that conversation's
 * messages, then returns the request after a second update, with any non-cancellation error
 * wrapped as a failed Result.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException

@Mockable
open class GetMessages(
    private val messagingAgent: MessagingAgent,
    private val updateConversationRequest: UpdateConversationRequest
) {
    suspend fun execute(
        requestParameter: ConversationRequest
    ): Result<ConversationRequest> {
        return try {
            // The agent initialises with the first update's output, and that same output is what
            // the second update receives.
            updateConversationRequest.execute(requestParameter).also {
                messagingAgent.initialiseConversationMessages(it)
            }.let {
                Result.success(updateConversationRequest.execute(it))
            }
        } catch (e: Throwable) {
            // Cancellation must reach the caller instead of becoming a failed result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
