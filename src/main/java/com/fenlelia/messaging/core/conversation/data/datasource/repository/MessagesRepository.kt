/*
 * Sits between a remote messages API client and a local database source. Calls that get data back
 * from the API write that data into the database before returning. Reading messages, deleting,
 * updating attachment status and finding idle messages use only the database. Marking a whole
 * conversation as read goes only to the API.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessagesApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetMessageRequest
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class MessagesRepository(
    private val databaseDataSource: DatabaseDataSource,
    private val messagesApiClient: MessagesApiClient,
) {

    /**
     * Returns true whenever both the fetch and the database write finish without throwing. A
     * failure in either one comes out as an exception, never as false.
     */
    suspend fun getMessages(request: GetMessageRequest): Boolean {
        val response = messagesApiClient.getMessages(request)
        databaseDataSource.populate(response)
        return true
    }

    suspend fun replyMessage(
        userId: String,
        message: MessageModel,
        conversationId: String,
    ): MessageModel {
        // The caller gets the server's response, after it has been stored, rather than the message
        // it passed in. If the API call throws, nothing is stored.
        return messagesApiClient.replyMessage(userId, message, conversationId).also { response ->
            databaseDataSource.populateMessage(response)
        }
    }

    suspend fun markMessageAsRead(userId: String, conversationId: String, messageId: String): Boolean {
        val response = messagesApiClient.setMessageAsRead(userId, conversationId, messageId)
        // The local read flag is set once the API call returns, whatever Boolean it gave. That API
        // Boolean is what gets returned.
        databaseDataSource.populateMessageAsRead(messageId)
        return response
    }

    suspend fun markConversationAsRead(userId: String, conversationId: String): Boolean {
        // Only the remote side changes here. No database write follows.
        return messagesApiClient.setConversationAsRead(userId, conversationId)
    }

    fun getMessagesFromDatabase(request: ConversationRequest): Flow<List<MessageModel>> =
        databaseDataSource.getMessagesFromDatabase(request)

    suspend fun deleteMessage(messageId: Long): Boolean = databaseDataSource.deleteMessage(messageId)

    suspend fun updateAttachmentStatus(
        message: MessageModel,
        attachment: Attachment,
        attachmentStatus: Int,
    ): Boolean {
        return databaseDataSource.updateAttachmentStatus(message, attachment, attachmentStatus)
    }

    suspend fun getIdleMessages(request: ConversationRequest): List<MessageModel> =
        databaseDataSource.getIdleMessages(request)

}
