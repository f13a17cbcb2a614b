package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import kotlinx.coroutines.flow.Flow

/**
 * Follows the stored conversations, newest message first.
 */
class GetConversationListDAO(private val conversationDao: MessagingConversationDAO) {
    fun execute(): Flow<List<ConversationModel>> = conversationDao.conversationListFlow()
}
