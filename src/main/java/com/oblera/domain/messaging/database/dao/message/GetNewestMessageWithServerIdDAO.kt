/*
 * Finds the newest message that has a server id for a conversation, in one blocking call. The
 * whole extractor dispatch runs inside atomicHandler.executeMessages, so both branches query
 * through the dao that the handler supplies.
 */
package com.oblera.domain.messaging.database.dao.message

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.ConversationRequestExtractor

class GetNewestMessageWithServerIdDAO(
        private val atomicHandler: AtomicDatabaseHandler,
        private val extractor: ConversationRequestExtractor) {

    /**
     * The String branch treats the id as a conversation server id. The item branch uses item type,
     * item id and partner id.
     */
    fun executeAtomic(request: ConversationRequest): Optional<MessageModel> {
        return atomicHandler.executeMessages { dao ->
            extractor.execute(request, ConversationRequestExtractor.Callback.create(
                    { it: String ->
                        dao.getNewestMessageWithServerIdFromConversationServerId(it)
                    },
                    { itemType: String, itemId: String, partnerId: String ->
                        dao.getNewestMessageWithServerIdFromConversationInfo(itemType, itemId, partnerId)
                    }))
        }
    }
}
