/*
 * Updates a stored conversation's real-time status, either as a fire-and-forget write through the
 * atomic handler or as a Single that emits the updated conversation. The Single path first
 * resolves the raw item id through the extractor. It then looks the conversation up by partner,
 * item type and item id, and falls back to item id and partner id. Whichever lookup finds it gets
 * realTime recomputed by ConfigureRealTime and is written back. The class also clears stale typing
 * state for a conversation.
 */
package com.oblera.domain.messaging.database.dao.conversation

import com.oblera.domain.messaging.action.ConfigureRealTime
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.utils.ItemInformationExtractor
import com.oblera.domain.messaging.utils.emptyOptional

import io.reactivex.Single

internal class UpdateRtmConversationDAO(
        private val atomicDatabaseHandler: AtomicDatabaseHandler,
        private val singleDatabaseHandler: SingleDatabaseHandler,
        private val configureRealTime: ConfigureRealTime,
        private val itemIdExtractor: ItemInformationExtractor) {

    fun execute(realTimeStatus: String, realTimeJid: String?, partnerId: String) {
        // An empty status or partner id skips the write; only isEmpty is checked here, so a
        // partner id of spaces still passes, unlike in executeSingle.
        if (realTimeStatus.isEmpty() || partnerId.isEmpty()) {
            return
        }

        atomicDatabaseHandler.executeConversation { dao ->
            dao.updateRtmStatus(realTimeStatus, realTimeJid, partnerId, configureRealTime)
        }
    }

    fun executeSingle(realTimeStatus: String, realTimeJid: String?, partnerId: String, itemId: String?): Single<Optional<ConversationModel>> {
        // Any missing input yields an empty Optional without touching the database.
        if (realTimeStatus.isEmpty() || partnerId.isBlank() || itemId.isNullOrBlank()) {
            return Single.just(emptyOptional())
        }

        return singleDatabaseHandler.executeConversation { dao ->
            val itemInformation = itemIdExtractor.itemId(itemId)
            val extractedItemId = itemInformation.itemId
            if (extractedItemId != null) {
                // Look up by item type first, then fall back to item id and partner id
                val conversation: ConversationModel? = itemInformation.itemType?.let {
                    // If itemType is null or this lookup finds nothing, the elvis below returns
                    // the fallback lookup straight out of the lambda, updated when found, so the
                    // final conversation line is reached only when this first lookup succeeds.
                    dao.getConversation(partnerId, it, extractedItemId)
                }?.also { conversation ->
                    conversation.realTime = configureRealTime.execute(conversation, realTimeStatus, realTimeJid)
                    dao.updateConversation(conversation)
                } ?: return@executeConversation dao.getConversationByItemIdAndPartnerId(extractedItemId, partnerId)
                        ?.also { conversation ->
                            conversation.realTime = configureRealTime.execute(conversation, realTimeStatus, realTimeJid)
                            dao.updateConversation(conversation)
                        }
                conversation
            } else {
                // When the extractor gives no item id, neither lookup runs and nothing is updated.
                null
            }
        }
    }

    fun invalidateStaleTyping(conversationId: String?) {
        // A null conversationId throws from the !! inside the consumer.
        atomicDatabaseHandler.executeConversationConsumer { dao ->
            dao.invalidateStaleTyping(conversationId!!)
        }
    }
}
