/*
 * Wraps conversation reads and writes behind three database handlers, chosen by how the caller
 * takes the result. singleDatabaseHandler gives a Single of an Optional, atomicDatabaseHandler
 * gives the Optional directly, and consumerDatabaseHandler either hands back a Disposable or is
 * ignored. Each method passes the handler a lambda that receives the conversation DAO, and maps
 * the outcome to true, a count, a model or the DAO's own return value. Conversations are addressed
 * either by server id or by the item id, item type and partner id triple, and several methods
 * branch on which of the two is available.
 */
package com.oblera.domain.messaging.database.dao.conversation

import com.oblera.domain.messaging.action.ConversationExtractor
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.ConsumerDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.model.ConversationAlert
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.repositories.mapper.ConversationAlertActionsApiMapper
import com.oblera.domain.messaging.repositories.mapper.ConversationAlertApiMapper
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor
import com.oblera.domain.messaging.repositories.source.SingleOptionalExtractorCallback
import com.oblera.domain.messaging.utils.isNull

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The three mapper fields are internal rather than private. In this class they are used only by
 * populate, which hands them to the DAO to convert API results.
 */
class UpdateConversationDAO(private val singleDatabaseHandler: SingleDatabaseHandler, private val atomicDatabaseHandler: AtomicDatabaseHandler,
                            internal val integrationContextApiMapper: IntegrationContextApiMapper,
                            internal val conversationAlertApiMapper: ConversationAlertApiMapper,
                            internal val conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
                            private val consumerDatabaseHandler: ConsumerDatabaseHandler,
                            private val conversationExtractor: ConversationExtractor,
                            private val requestExtractor: ConversationRequestExtractor) {

    fun executeSingle(conversationModel: ConversationModel): Single<Optional<ConversationModel>> {
        // The same model is emitted only when the DAO reports at least one changed row. A count of
        // zero returns null from the lambda instead, so a caller can tell that no row matched.
        return singleDatabaseHandler.executeConversation { conversationDao ->
            if (conversationDao.updateConversation(conversationModel) > 0) {
                conversationModel
            } else {
                null
            }
        }
    }

    fun updateItemInfoAndMarkAsAvailable(request: ConversationRequest, price: String?, image: String?, name: String?, conversationData: CreateConversationData?, itemIntegrations: List<String>?, itemCategoryIds: List<String>?, itemOwnerId: String?, itemOwnerType: String?, itemCustomParameters: Map<String, String>?) {
        // blockingGet waits on the calling thread until the extractor's Single finishes, so this
        // method must run on a thread that may block.
        val optional = conversationExtractor.executeSingle(request, conversationData).blockingGet()
        // Both item type and item id must be present, which is what makes the two non-null
        // assertions below hold. Null lists and a null map are turned into empty ones, so the DAO
        // never receives null collections.
        if (optional != null && optional.isPresent && request.hasItemTypeAndItemId) {
            consumerDatabaseHandler.executeConversation { conversationDao ->
                conversationDao.updateItemData(request.itemId!!, request.itemType!!, price, image, name, itemIntegrations
                        ?: emptyList(), itemCategoryIds
                        ?: emptyList(), itemOwnerId, itemOwnerType, itemCustomParameters ?: emptyMap())
            }
        }
    }

    fun markItemAsNotAvailable(itemType: String?, itemId: String?) {
        // When isNull holds for the item type, rows are matched by item id alone, and a null item
        // id leaves everything unchanged.
        if (itemType.isNull()) {
            itemId?.let {
                consumerDatabaseHandler.executeConversation { conversationDao ->
                    conversationDao.markItemAsNotAvailable(it)
                }
            }
        } else {
            // The explicit null checks let both values be passed as non-null. If either is null,
            // nothing is written.
            if ((itemType != null) && (itemId != null)) {
                consumerDatabaseHandler.executeConversation { conversationDao ->
                    conversationDao.markItemAsNotAvailable(itemType, itemId)
                }
            }
        }
    }

    fun removeMessageTemplateList(conversationRequest: ConversationRequest): Single<Optional<Boolean>> {
        // The extractor calls one of two callbacks, depending on how the request identifies the
        // conversation. The first receives a single value, and the second receives item type, item
        // id and partner id. Both store an empty template list and yield true, whatever the DAO
        // returns.
        return requestExtractor.execute(conversationRequest, SingleOptionalExtractorCallback.create(
                {
                    singleDatabaseHandler.executeConversation { conversationDao ->
                        conversationDao.updateMessageTemplateList(it, emptyList())
                        true
                    }
                },
                { itemType, itemId, partnerId ->
                    singleDatabaseHandler.executeConversation { conversationDao ->
                        conversationDao.updateMessageTemplateList(partnerId, itemType, itemId, emptyList())
                        true
                    }
                }))
    }

    fun removeConversationAlert(conversationModel: ConversationModel, alertId: String) {
        // The filtering starts from the alert list held in the passed model, not from one read
        // back from the database. Any alerts stored since that model was loaded are therefore not
        // kept when the list is written.
        atomicDatabaseHandler.executeConversation { conversationDao ->
            // drops the first alert with the given id and keeps every other alert
            val filter1 = mutableListOf<ConversationAlert>()
            var removed = false
            // With alerts [a, b, a] and alertId a, this keeps [b, a]. Only the first matching
            // alert is dropped.
            conversationModel.conversationAlertList.forEach {
                if (!removed) {
                    if (it.id == alertId) {
                        removed = true
                    } else {
                        filter1.add(it)
                    }
                } else {
                    filter1.add(it)
                }
            }
            // If no alert id matches, removed stays false and the whole list is written back
            // unchanged.
            conversationDao.updateConversationAlertList(conversationModel.conversationServerId, filter1)
        }
    }

    fun addConversationToBulkSelection(conversationModel: ConversationModel): Single<Optional<Boolean>> {
        return singleDatabaseHandler.executeConversation { conversationDao ->
            when (conversationModel.hasConversationId()) {
                // The server id is used when the model has one, and the item id, type and partner
                // id triple otherwise. The DAO's result is ignored, so the Single carries true.
                true -> conversationDao.markConversationAsSelectedToBulkDeletion(conversationModel.conversationServerId)
                false -> conversationDao.markConversationAsSelectedToBulkDeletion(conversationModel.itemId, conversationModel.itemType, conversationModel.partnerId)
            }
            true
        }
    }

    fun removeConversationFromBulkSelection(conversationModel: ConversationModel): Single<Optional<Boolean>> {
        return singleDatabaseHandler.executeConversation { conversationDao ->
            when (conversationModel.hasConversationId()) {
                // This mirrors addConversationToBulkSelection, with the same branch on server id
                // versus triple and the same constant true.
                true -> conversationDao.markConversationAsNotSelectedToBulkDeletion(conversationModel.conversationServerId)
                false -> conversationDao.markConversationAsNotSelectedToBulkDeletion(conversationModel.itemId, conversationModel.itemType, conversationModel.partnerId)
            }
            true
        }
    }

    fun bulkSelectionConversationList(): Single<Optional<List<ConversationModel>>> {
        return singleDatabaseHandler.executeConversation { it.bulkSelectionConversationList() }
    }

    fun bulkSelectionConversationListSize(): Single<Optional<Int>> {
        return singleDatabaseHandler.executeConversation { conversationDao ->
            val list = conversationDao.bulkSelectionConversationList()
            list.size
        }
    }

    fun removeConversationListFromBulkSelection(): Disposable {
        // The handler's Disposable is returned so the caller can dispose of the pending clear of
        // every selection flag.
        return consumerDatabaseHandler.executeConversation { it.markConversationListAsNotSelectedToBulkDeletion() }
    }

    fun addAllConversationListFromBulkSelection(): Single<Optional<Boolean>> {
        // Every conversation is flagged regardless of its current state, and the result is always
        // true.
        return singleDatabaseHandler.executeConversation { conversationDao ->
            conversationDao.markAllConversationListAsSelectedToBulkDeletion()
            true
        }
    }

    fun populate(conversation: ConversationResult, updatePreviousParams: Boolean, previousParams: String?, oldestConversation: ConversationResult?): Optional<ConversationModel> {
        // The write runs through the atomic handler, so the Optional is returned directly rather
        // than wrapped in a Single. The paging arguments updatePreviousParams, previousParams and
        // oldestConversation pass unchanged to the DAO together with the mappers.
        return atomicDatabaseHandler.executeConversation { conversationDao ->
            conversationDao.populate(conversation, integrationContextApiMapper, conversationAlertApiMapper, conversationAlertActionsApiMapper, updatePreviousParams, previousParams, oldestConversation)
        }
    }

    fun populateMessageTemplateList(messageTemplateList: List<MessageTemplate>, itemId: String,
                                    itemType: String, partnerId: String): Optional<Unit> {
        // Templates are keyed by item id, item type and partner id, the same triple that
        // removeMessageTemplateList clears through its second callback.
        return atomicDatabaseHandler.executeConversation { conversationDao ->
            conversationDao.populateMessageTemplateList(messageTemplateList, itemId, itemType, partnerId)
        }
    }

    fun conversationShouldNotLoadMore(conversationModel: ConversationModel) {
        consumerDatabaseHandler.executeConversation { conversationDao ->
            conversationModel.conversationServerId?.let {
                conversationDao.markConversationAsShouldNotLoadMoreConversations(it)
            }
        }
    }

    fun populateTrustSignals(trustSignals: TrustSignals, itemId: String,
                             itemType: String, partnerId: String): Optional<Unit> {
        // Like populateMessageTemplateList, this writes atomically under the item id, item type
        // and partner id triple and returns the handler's Optional of Unit.
        return atomicDatabaseHandler.executeConversation { conversationDao ->
            conversationDao.populateTrustSignals(trustSignals, itemId, itemType, partnerId)
        }
    }
}
