/*
 * Saves a message by updating the stored row whose client id matches, or by inserting a new row
 * when there is no match, and returns the stored row as read back. An insert also moves the
 * message's conversation from initialized status 2 to 0.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

@Mockable
open class InsertMessageDAO(
    private val messageDao: MessagingMessageDAO,
    private val conversationDao: MessagingConversationDAO
) {

    open suspend fun execute(messageModel: MessageModel): MessageModel {
        return insertOrUpdateMessage(messageModel)
    }

    internal open suspend fun insertOrUpdateMessage(messageModel: MessageModel): MessageModel {
        // Update is tried first and yields null when the model has no clientId or no stored
        // message carries it; only then is a new row inserted.
        return updateMessage(messageModel) ?: insertMessage(messageModel)
    }

    private suspend fun updateMessage(messageModel: MessageModel): MessageModel? {
        val artificialMessageId = messageModel.clientId ?: return null
        val messageToUpdate = messageDao.getMessageFromClientId(artificialMessageId) ?: return null
        val messageId = messageToUpdate.id
        // Copies the stored row's id onto the caller's model so updateMessage targets that row,
        // which mutates the argument object itself.
        messageModel.id = messageId
        messageDao.updateMessage(messageModel)
        return messageDao.getMessage(messageId)
    }

    private suspend fun insertMessage(messageModel: MessageModel): MessageModel {
        val insertedMessageId = messageDao.insertMessage(messageModel)
        val insertedMessage = messageDao.getMessage(insertedMessageId)

        // getConversation is queried with the message's conversation value, and a null result
        // leaves every conversation unchanged.
        val conversationModel = messageModel.conversation.let { conversationDao.getConversation(it) }
        // A conversation in initialized status 2 is switched to status 0 once a message is inserted
        conversationModel?.takeIf { it.initializedStatus == 2 }?.let {
            it.initializedStatus = 0
            conversationDao.updateConversation(it)
        }
        // If the re-read returns null, the input model is returned with its id set to the value
        // insertMessage produced.
        return insertedMessage ?: messageModel.apply { id = insertedMessageId }
    }
}
