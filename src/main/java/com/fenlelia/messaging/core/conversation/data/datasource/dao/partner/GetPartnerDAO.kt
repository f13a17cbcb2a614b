/*
 * Resolves a partner row as a Flow by one of several keys. The keys are a conversation request, a
 * server user id, a local id, or a local or server conversation id. Every overload forwards to a
 * MessagingPartnerDAO query.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class GetPartnerDAO constructor(private val partnerDao: MessagingPartnerDAO) {
    fun execute(request: ConversationRequest): Flow<PartnerModel?> {
        // A conversation id takes priority over the item type, item id and partner id combination.
        // A request that has neither throws IllegalStateException.
        return when {
            request.hasConversationId -> partnerDao.getPartnerFromConversationId(
                request.conversationId!!,
            )

            request.hasItemTypeItemIdAndPartnerId -> {
                // These two expressions only throw NullPointerException when itemType or itemId is
                // null. The lookup itself uses partnerId alone.
                request.itemType!!
                request.itemId!!
                partnerDao.getPartnerFromPartnerId(request.partnerId!!)
            }

            else -> throw IllegalStateException("Empty ConversationRequest")
        }
    }

    fun execute(userId: String): Flow<PartnerModel?> {
        return partnerDao.getPartner(userId)
    }

    fun execute(localId: Long): Flow<PartnerModel?> {
        return partnerDao.getPartner(localId)
    }

    fun getPartnerFromConversationId(conversationId: Long): Flow<PartnerModel?> {
        return partnerDao.getPartnerFromConversationId(conversationId)
    }

    fun getPartnerFromConversationId(conversationServerId: String): Flow<PartnerModel?> {
        return partnerDao.getPartnerFromConversationId(conversationServerId)
    }
}
