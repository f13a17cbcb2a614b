/*
 * Sets real-time status and jid on stored conversations through the conversation DAO, and clears
 * stale typing state. The partner-only overload hands status, jid and ConfigureRealTime to the DAO
 * in one call. The item overload resolves the item id with the extractor, finds the conversation,
 * has ConfigureRealTime compute its new real-time value, saves it and returns it.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.common.data.action.ConfigureRealTime
import com.fenlelia.messaging.core.common.data.utils.ItemInformationExtractor
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

class UpdateRtmConversationDAO(
    private val conversationDao: MessagingConversationDAO,
    private val configureRealTime: ConfigureRealTime,
    private val itemIdExtractor: ItemInformationExtractor
) {
    suspend fun execute(realTimeStatus: String, realTimeJid: String?, partnerId: String) {
        // An empty status or partner id makes this call do nothing.
        if (realTimeStatus.isNotEmpty() && partnerId.isNotEmpty()) {
            conversationDao.updateRtmStatus(realTimeStatus, realTimeJid, partnerId, configureRealTime)
        }
    }

    suspend fun execute(
        realTimeStatus: String,
        realTimeJid: String?,
        partnerId: String,
        itemId: String?
    ): ConversationModel? {
        // Returns null without touching storage when the status is empty, the partner id is blank,
        // or the item id is null or blank.
        if (realTimeStatus.isEmpty() || partnerId.isBlank() || itemId == null || itemId.isBlank()) {
            return null
        }
        val compositeItemId = itemIdExtractor.itemId(itemId)
        val compositeId = compositeItemId.itemId ?: return null
        // Without an item type, or when the typed lookup finds nothing, look up by item id and partner only
        val existing = compositeItemId.itemType?.let { conversationDao.getConversation(partnerId, it, compositeId) }
            ?: conversationDao.getConversationByItemIdAndPartnerId(compositeId, partnerId)
        val model = existing ?: return null
        // The model is changed in place before it is saved, so the returned object is the one
        // passed to updateConversation.
        model.realTime = configureRealTime.execute(model, realTimeStatus, realTimeJid)
        conversationDao.updateConversation(model)
        return model
    }

    suspend fun invalidateStaleTyping(conversationId: String?) {
        // A null id skips the DAO call.
        conversationId?.let { conversationDao.invalidateStaleTyping(it) }
    }

    suspend fun invalidateStaleTyping() {
        conversationDao.invalidateStaleTyping()
    }
}
