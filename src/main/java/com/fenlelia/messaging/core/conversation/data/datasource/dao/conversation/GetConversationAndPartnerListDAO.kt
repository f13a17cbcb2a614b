package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import kotlinx.coroutines.flow.Flow

/**
 * Follows the stored conversations with their partners, newest message first.
 */
class GetConversationAndPartnerListDAO(private val conversationDao: MessagingConversationDAO) {
    fun executeFlow(): Flow<List<ConversationAndPartnerModel>> = conversationDao.conversationAndPartnerListFlow()
}
