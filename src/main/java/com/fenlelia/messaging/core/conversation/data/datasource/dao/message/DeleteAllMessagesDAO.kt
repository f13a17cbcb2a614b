/*
 * Clears all stored messages through the message DAO's deleteAllMessages call.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

class DeleteAllMessagesDAO(
    private val messagesDao: MessagingMessageDAO
) {
    suspend fun execute() {
        messagesDao.deleteAllMessages()
    }
}
