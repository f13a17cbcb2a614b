/*
 * Saves a conversation and returns the stored row. When hasId() is false, the conversation is
 * inserted and the generated id is used; otherwise it is updated by its id. If the re-read finds
 * no row, the input is returned.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

class InsertConversationDAO(
    private val conversationDao: MessagingConversationDAO
) {

    suspend fun execute(conversationModel: ConversationModel): ConversationModel {
        val conversationId = if (!conversationModel.hasId()) {
            conversationDao.insertConversation(conversationModel)
        } else {
            conversationDao.updateConversation(conversationModel)
            conversationModel.id
        }
        return conversationDao.getConversation(conversationId) ?: conversationModel
    }
}
