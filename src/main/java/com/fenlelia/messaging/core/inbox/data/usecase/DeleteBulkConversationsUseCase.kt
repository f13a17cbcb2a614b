/*
 * Deletes a list of conversations one at a time under one shared bulk request id and returns how
 * many succeeded. Before any deletion it tracks a start event and one bulk summary event. Each
 * conversation is then deleted in list order, its outcome becomes a Result, and a success or
 * failure event is tracked for it. A failed deletion does not stop the loop, but a cancellation
 * ends the whole call.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.BulkDeleteConversationEvent
import com.fenlelia.messaging.core.common.data.tracking.events.DeleteConversationEvent
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.utils.mapError
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.exceptions.DeleteConversationException
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import java.util.UUID
import java.util.concurrent.CancellationException

class DeleteBulkConversationsUseCase(
    private val inboxRepository: InboxRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val tracker: TrackerManager,
) {
    suspend fun execute(
        conversationsIds: List<String>,
        isAllSelected: Boolean,
        trackingFrom: Int,
    ): Int {
        // Generated once per call and passed to the bulk summary event and to every delete request
        // in this run.
        val bulkRequestId = UUID.randomUUID().toString()
        tracker.trackEvent(DeleteConversationEvent(from = trackingFrom, status = 5))
        trackBulkDeleteConversationEvent(bulkRequestId, conversationsIds, isAllSelected, trackingFrom)
        var successes = 0
        val results = conversationsIds.map { conversationId ->
            val result = (
                try {
                    // The user id is fetched again for each conversation. A response that is not a
                    // success is thrown as ServerException so that it is caught below as a failed
                    // deletion.
                    getUserIdUseCase.invoke().let {
                        inboxRepository.deleteConversation(
                            userId = it,
                            conversationRequest = ConversationRequest(conversationId),
                            bulkRequestId = bulkRequestId,
                        ).also { response -> if (!response.isSuccess) throw ServerException() }
                    }
                    Result.success(Unit)
                } catch (e: Throwable) {
                    // Cancellation must propagate instead of being counted as a failed deletion
                    if (e is CancellationException) throw e
                    Result.failure<Unit>(e)
                }
                ).mapError { if (it is ServerException) DeleteConversationException(it) else it }
            if (result.isSuccess) {
                tracker.trackEvent(
                    DeleteConversationEvent(
                        conversationId = conversationId,
                        from = trackingFrom,
                        status = 6,
                    ),
                )
            }
            // A Result is either a success or a failure, so exactly one of the two
            // per-conversation events is tracked.
            if (result.exceptionOrNull() != null) {
                tracker.trackEvent(
                    DeleteConversationEvent(
                        conversationId = conversationId,
                        from = trackingFrom,
                        status = 7,
                    ),
                )
            }
            result
        }
        // Example: three ids where only the second fails return 2. An empty list tracks only the
        // two opening events and returns 0.
        results.forEach { if (it.isSuccess) successes++ }
        return successes
    }

    private fun trackBulkDeleteConversationEvent(
        bulkRequestId: String,
        conversationsIds: List<String>,
        isAllSelected: Boolean,
        from: Int,
    ) {
        val bulkTotalConversationsToDelete = conversationsIds.size
        tracker.trackEvent(
            BulkDeleteConversationEvent(
                from = from,
                status = 6,
                bulkRequestId = bulkRequestId,
                conversationListIds = conversationsIds,
                numberOfConversations = bulkTotalConversationsToDelete,
                allSelected = isAllSelected,
            ),
        )
    }
}
