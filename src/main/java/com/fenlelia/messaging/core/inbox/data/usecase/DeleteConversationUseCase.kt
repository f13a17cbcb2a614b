/*
 * Deletes a conversation for the current user through the inbox repository and returns the outcome
 * as a Result<Unit>, sending a tracking event around the call. execute tracks status 5 first, then
 * calls the repository with the user id and the request. A thrown error or a response whose
 * isSuccess is false becomes a failure. Finally it tracks status 6 on success or 7 on failure.
 * Each event comes from trackEvent, which fills in a DeleteConversationEvent builder and passes it
 * to the caller's action before building it.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.DeleteConversationEvent
import com.fenlelia.messaging.core.common.data.tracking.events.MessagingBaseEventBuilder
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import java.util.concurrent.CancellationException

class DeleteConversationUseCase(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val tracker: TrackerManager
) {

    suspend fun execute(
        conversationRequest: ConversationRequest,
        eventBuilderAction: (
            MessagingBaseEventBuilder
        ) -> MessagingBaseEventBuilder
    ): Result<Unit> {
        // This event is sent before the network call, so status 5 is recorded even when the
        // deletion later throws or fails.
        trackEvent(conversationRequest, eventBuilderAction, 5)
        val networkResult = try {
            Result.success(
                inboxRepository.deleteConversation(
                    getUserIdUseCase(),
                    conversationRequest,
                    null
                )
            )
        } catch (e: Throwable) {
            // Cancellation must propagate instead of becoming a failed result
            if (e is CancellationException) throw e
            Result.failure(e)
        }
        val result = networkResult.exceptionOrNull()?.let {
            Result.failure(it)
        } ?: networkResult.getOrThrow().let { response ->
            if (response.isSuccess) {
                Result.success(Unit)
            } else {
                // A response that arrives but has isSuccess false still becomes a failure, so the
                // caller gets one Result type for both error paths.
                Result.failure(DeleteConversationException(Throwable()))
            }
        }
        // The result is either a success or a failure, so each call tracks exactly one of status 6
        // or 7.
        if (result.isSuccess) {
            trackEvent(
                conversationRequest,
                eventBuilderAction,
                6
            )
        }

        if (result.exceptionOrNull() != null) {
            trackEvent(conversationRequest, eventBuilderAction, 7)
        }
        return result
    }

    private fun trackEvent(
        conversationRequest: ConversationRequest,
        eventBuilderAction: (MessagingBaseEventBuilder) -> MessagingBaseEventBuilder,
        status: Int
    ) {
        tracker.trackEvent(
            eventBuilderAction(
                DeleteConversationEvent.Builder()
                    .status(status)
                    .partnerId(conversationRequest.partnerId)
                    .conversationId(conversationRequest.conversationId)
            )
                .build()
        )
    }
}
