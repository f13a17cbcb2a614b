package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import kotlinx.coroutines.flow.Flow

/**
 * Follows the stored conversations, newest message first; or reads them once.
 */
class GetConversationListDAO(private val conversationDao: MessagingConversationDAO) {
    fun execute(): Flow<List<ConversationModel>> = conversationDao.conversationListFlow()

    /** The stored conversation with the newest message, if any. */
    suspend fun executeNewestConversation(): ConversationModel? = conversationDao.newestConversation()

    /** Every stored conversation, in no order. */
    suspend fun executeUnsortedConversationList(): List<ConversationModel> =
        conversationDao.unsortedConversationList().filterNotNull()
}
