/*
 * Reads single messages through the message DAO by client id, server id or row id, and reads a
 * conversation's last message date.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

class GetMessageDAO(
    private val messageDao: MessagingMessageDAO
) {
    suspend fun execute(messageServerId: String?, clientId: String?): MessageModel? {
        // The client id is tried first. A null or unmatched client id falls through to the server
        // id lookup, which returns null when the server id is also null.
        clientId?.let {
            messageDao.getMessageFromClientId(it)?.let { messageModel ->
                return messageModel
            }
        }
        val serverId = messageServerId ?: return null
        return messageDao.getMessageFromServerId(serverId)
    }

    suspend fun executeServerId(messageServerId: String): MessageModel? = execute(messageServerId, null)

    suspend fun execute(messageId: Long): MessageModel? = messageDao.getMessage(messageId)

    /**
     * A conversation with no last date gives 0L.
     */
    suspend fun lastMessageDate(conversationId: Long): Long = messageDao.getLastMessageDateFromConversationId(conversationId) ?: 0L

    suspend fun executeClientId(clientId: String?): MessageModel? = execute(null, clientId)
}
