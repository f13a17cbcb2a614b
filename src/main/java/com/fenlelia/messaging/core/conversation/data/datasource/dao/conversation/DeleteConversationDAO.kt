package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * Deletes one stored conversation and its messages, messages first: by its server id when the
 * request has one, else by partner and item.
 */
class DeleteConversationDAO(
    private val messageDao: MessagingMessageDAO,
    private val conversationDao: MessagingConversationDAO
) {
    suspend fun execute(request: ConversationRequest) {
        when {
            request.hasConversationId -> {
                val conversationId = request.conversationId!!
                messageDao.deleteMessages(conversationId)
                conversationDao.deleteConversation(conversationId)
            }
            request.hasItemTypeItemIdAndPartnerId -> {
                messageDao.deleteMessages(request.itemId!!, request.itemType!!, request.partnerId!!)
                conversationDao.deleteConversation(request.itemId, request.itemType, request.partnerId)
            }
            else -> throw IllegalStateException("Empty ConversationRequest")
        }
    }
}
