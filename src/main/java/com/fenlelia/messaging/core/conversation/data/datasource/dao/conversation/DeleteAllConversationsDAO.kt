package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

/**
 * Empties the stored conversations (on logout, together with the messages and partners).
 */
class DeleteAllConversationsDAO(private val conversationDao: MessagingConversationDAO) {
    suspend fun execute(): Int = conversationDao.deleteAllConversations()
}
