/*
 * Reports a closed confirmation in two steps. First a tracker event carries the conversation's
 * identifiers and the action. Then the user id is fetched, and an experiment event named after the
 * feature and the action is recorded for the per-user, per-conversation entity.
 */
package com.fenlelia.messaging.core.confirmshare.data

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ConfirmShareMessageClosedEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ExperimentsRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.CancellationException

/**
 * The user closed the confirmation (accepted, cancelled or dismissed it): the trackers and the
 * experiment are told how.
 */
class OnConfirmShareMessageClosedUseCase(
    private val trackerManager: TrackerManager,
    private val experimentsRepository: ExperimentsRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    suspend fun execute(request: ConversationRequest, action: ConfirmShareMessageClosedEvent.Action) {
        // Tracked before the user id is fetched, so this event is sent even when the id lookup
        // fails.
        trackerManager.trackEvent(
            ConfirmShareMessageClosedEvent(
                itemType = request.itemType,
                itemId = request.itemId,
                partnerId = request.partnerId,
                conversationId = request.conversationId,
                action = action,
            )
        )
        val userId = try {
            getUserIdUseCase()
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine stops as expected.
            if (e is CancellationException) throw e
            // Any other failure skips only the experiment tracking, without an error.
            return
        }
        // An action named CANCEL, for example, gives the event name FEATURE + "_cancel".
        experimentsRepository.track(
            "${ConfirmShareMessageExperimentKeys.FEATURE}_${action.name.lowercase()}",
            ConfirmShareMessageExperimentKeys.buildEntityId(userId, request),
            userId,
        )
    }
}
