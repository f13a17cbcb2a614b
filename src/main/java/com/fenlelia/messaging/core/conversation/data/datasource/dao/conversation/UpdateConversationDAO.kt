/*
 * Facade over MessagingConversationDAO for conversation writes that come from requests and server
 * results: item info, availability, message templates, trust signals, alerts and the full populate
 * merge. It holds the API mappers so callers of populate need not supply them. It also turns
 * optional request fields into the concrete DAO overloads. It keeps no state beyond the injected
 * collaborators.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertActionsApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertApiMapper
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationExtractor
import com.fenlelia.messaging.core.integration.data.IntegrationContextApiMapper

class UpdateConversationDAO(
    private val integrationContextApiMapper: IntegrationContextApiMapper,
    private val conversationAlertApiMapper: ConversationAlertApiMapper,
    private val conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
    private val conversationExtractor: ConversationExtractor,
    private val conversationDao: MessagingConversationDAO,
) {

    /**
     * Writes only when the extractor finds a conversation for the request and the request carries
     * item type and id. The update then applies to every conversation on that item, and null
     * collections are stored as "[]" or "{}".
     */
    suspend fun updateItemInfoAndMarkAsAvailable(
        request: ConversationRequest,
        price: String?,
        image: String?,
        name: String?,
        conversationData: CreateConversationData?,
        itemIntegrations: List<String>?,
        itemCategoryIds: List<String>?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        itemCustomParameters: Map<String, String>?,
    ) {
        // The extracted conversation is used only as an existence check.
        val conversation = conversationExtractor.execute(request, conversationData)
        if (conversation != null && request.hasItemTypeAndItemId) {
            conversationDao.updateItemData(
                request.itemId!!,
                request.itemType!!,
                price,
                image,
                name,
                itemIntegrations ?: emptyList(),
                itemCategoryIds ?: emptyList(),
                itemOwnerId,
                itemOwnerType,
                itemCustomParameters ?: emptyMap(),
            )
        }
    }

    /**
     * No-op while the model has no server id, since the query matches on that id.
     */
    suspend fun conversationShouldNotLoadMore(conversationModel: ConversationModel) {
        conversationModel.conversationServerId?.let {
            conversationDao.markConversationAsShouldNotLoadMoreConversations(it)
        }
    }

    /**
     * Type and id together narrow the update, while an id alone marks the item under all types.
     * Without an id nothing happens.
     */
    suspend fun markItemAsNotAvailable(itemType: String?, itemId: String?) {
        if (itemType != null && itemId != null) {
            conversationDao.markItemAsNotAvailable(itemType, itemId)
        } else if (itemId != null) {
            conversationDao.markItemAsNotAvailable(itemId)
        }
    }

    suspend fun populateMessageTemplateList(
        templates: List<MessageTemplate>,
        itemId: String,
        itemType: String,
        partnerId: String,
    ) {
        conversationDao.populateMessageTemplateList(templates, itemId, itemType, partnerId)
    }

    /**
     * Clearing stores an empty JSON list and also sets shouldLoadMoreConversations to 0. The
     * server conversation id is preferred over partner and item. Throws IllegalStateException when
     * neither is present, otherwise returns true.
     */
    suspend fun removeMessageTemplateList(conversationRequest: ConversationRequest): Boolean {
        if (conversationRequest.hasConversationId) {
            conversationDao.updateMessageTemplateList(conversationRequest.conversationId!!, emptyList())
        } else if (conversationRequest.hasItemTypeItemIdAndPartnerId) {
            conversationDao.updateMessageTemplateList(
                conversationRequest.partnerId!!,
                conversationRequest.itemType!!,
                conversationRequest.itemId!!,
                emptyList(),
            )
        } else {
            throw IllegalStateException("Empty ConversationRequest")
        }
        return true
    }

    suspend fun populateTrustSignals(
        trustSignals: TrustSignals,
        itemId: String,
        itemType: String,
        partnerId: String,
    ) {
        conversationDao.populateTrustSignals(
            trustSignals,
            itemId,
            itemType,
            partnerId,
        )
    }

    /**
     * updatePreviousParams and previousParams are passed on as shouldUpdateOldestMessageId and
     * oldestMessageId, and the injected mappers are added to the call.
     */
    suspend fun populate(
        conversation: ConversationResult,
        updatePreviousParams: Boolean,
        previousParams: String?,
        oldestConversation: ConversationResult?,
    ): ConversationModel = conversationDao.populate(
        conversation,
        integrationContextApiMapper,
        conversationAlertApiMapper,
        conversationAlertActionsApiMapper,
        updatePreviousParams,
        previousParams,
        oldestConversation,
    )

    suspend fun execute(conversationModel: ConversationModel): ConversationModel? {
        val updatedCount = conversationDao.updateConversation(conversationModel)
        return if (updatedCount > 0) {
            conversationModel
        } else {
            null
        }
    }

    suspend fun removeConversationAlert(
        conversationModel: ConversationModel,
        alertId: String,
    ) {
        // Drops every alert with the given id and keeps all other alerts in order
        val newConversationAlertList = mutableListOf<ConversationAlert>()
        // After the first non-matching alert, later alerts with the same id are dropped as well.
        var found = false
        conversationModel.conversationAlertList.forEach {
            if (!found) {
                if (it.id != alertId) {
                    newConversationAlertList.add(it)
                    found = true
                }
            } else if (it.id != alertId) {
                newConversationAlertList.add(it)
            }
        }
        // Writes through conversationServerId, so a model without one changes no row. The model's
        // own conversationAlertList is not updated.
        conversationDao.updateConversationAlertList(conversationModel.conversationServerId, newConversationAlertList)
    }
}
