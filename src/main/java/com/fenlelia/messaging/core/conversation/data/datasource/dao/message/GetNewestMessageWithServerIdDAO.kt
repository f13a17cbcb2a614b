/*
 * Looks up the newest message with a server id for one conversation and chooses the DAO query by
 * the fields set on a ConversationRequest. A conversation id is tried first, then item type, item
 * id and partner id, and IllegalStateException is thrown otherwise. A null from the DAO goes
 * straight to the caller.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

class GetNewestMessageWithServerIdDAO(private val messagesDao: MessagingMessageDAO) {

    suspend fun execute(request: ConversationRequest): MessageModel? {
        return when {
            request.hasConversationId -> messagesDao.getNewestMessageWithServerIdFromConversationServerId(request.conversationId!!)
            request.hasItemTypeItemIdAndPartnerId -> messagesDao.getNewestMessageWithServerIdFromConversationInfo(request.itemType!!, request.itemId!!, request.partnerId!!)
            else -> throw IllegalStateException("Empty ConversationRequest")
        }
    }
}
