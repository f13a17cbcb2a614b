/*
 * Deletes every conversation in the current bulk selection. It reads the selection and tracks one
 * bulk-delete event per emitted list. Each conversation is turned into a request and deleted
 * through the messaging agent under the shared bulkRequestId. Every conversation is then emitted,
 * paired with whether its deletion succeeded.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.agent.MessagingAgent
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.tracking.TrackerManager
import com.oblera.domain.messaging.tracking.events.BulkDeleteConversationEvent
import com.oblera.domain.messaging.tracking.events.MessagingBaseEvent

import io.reactivex.Observable

class DeleteConversationList(
    private val messagingAgent: MessagingAgent,
    private val bulkSelection: BulkSelection,
    private val conversationRequestFromConversationModel: ConversationRequestFromConversationModel,
    private val trackerManager: TrackerManager
) {

    /**
     * flatMap merges the inner streams, so results may arrive in a different order than the
     * selection list.
     */
    fun execute(bulkRequestId: String, bulkDeleteAllSelected: Boolean): Observable<Pair<ConversationModel,Boolean>> {
        return bulkSelection.conversationList()
            .doOnNext {
                // The event carries the server ids of all selected conversations and their count.
                // An empty Optional tracks nothing and is then dropped by the filter, so the
                // stream completes without emissions.
                it.ifPresent { conversationList ->
                    conversationList.map { it.conversationServerId }.run {
                        trackEvent(
                            BulkDeleteConversationEvent(
                                eventType = 1,
                                objectType = 6,
                                bulkRequestId = bulkRequestId,
                                adIds = this,
                                adSelectedToDelete = this.size,
                                selectedAllAds = bulkDeleteAllSelected
                            )
                        )
                    }
                }

            }
            .filter { it.isPresent }
            .flatMapIterable { it.get() }
            .flatMap { conversationModel ->
                conversationRequestFromConversationModel.execute(conversationModel).map { conversationRequest ->
                    conversationModel to conversationRequest
                }
            }
            .flatMap {  (conversationModel, conversationRequest) ->
                messagingAgent.deleteConversation(requireNotNull(conversationRequest), bulkRequestId)
                    .map { deleted ->
                        if (deleted) {
                            // Only deleted conversations are taken out of the selection. Failed
                            // ones stay selected and are still emitted, paired with false.
                            bulkSelection.removeConversation(requireNotNull(conversationModel))
                        }
                        requireNotNull(conversationModel) to deleted
                    }
            }
    }
    private fun trackEvent(event: MessagingBaseEvent?) {
        trackerManager.trackEvent(event)
    }
}
