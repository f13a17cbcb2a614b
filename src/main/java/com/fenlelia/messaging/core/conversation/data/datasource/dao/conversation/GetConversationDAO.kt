package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

/**
 * Follows one stored conversation: by its server id when the request has one, else by partner
 * and item, or by its local row id.
 */
class GetConversationDAO(private val conversationDao: MessagingConversationDAO) {
    fun execute(request: ConversationRequest): Flow<ConversationModel?> =
        when {
            request.hasConversationId -> conversationDao.getConversationFlow(request.conversationId!!)
            request.hasItemTypeItemIdAndPartnerId -> conversationDao.getConversationFlow(
                request.partnerId!!,
                request.itemType!!,
                request.itemId!!
            )
            else -> throw IllegalStateException("Empty ConversationRequest")
        }

    fun execute(localId: Long): Flow<ConversationModel?> = conversationDao.getConversationFlow(localId)
}
