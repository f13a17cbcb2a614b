/*
 * Reads stored messages for a conversation through MessagingMessageDAO and picks the query by
 * which fields a ConversationRequest carries. A conversation id is used first, otherwise item
 * type, item id and partner id together, and IllegalStateException is thrown when neither set is
 * present. Idle-message lookups also filter the query result in memory by message age.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GetMessagesListDAO(private val messageDao: MessagingMessageDAO) {

    /**
     * Returns the DAO's Flow as is, without collecting it; when both sets of fields are present,
     * conversationId wins.
     */
    fun execute(request: ConversationRequest): Flow<List<MessageModel>> {
        return when {
            request.hasConversationId -> messageDao.getMessagesFromConversationId(request.conversationId!!)
            request.hasItemTypeItemIdAndPartnerId -> messageDao.getMessagesFromConversationInfo(request.itemType!!, request.itemId!!, request.partnerId!!)
            else -> throw IllegalStateException("Empty ConversationRequest")
        }
    }

    /**
     * Both the conversation id path and the item info path drop status 1 messages sent under a
     * minute ago.
     */
    suspend fun getIdleMessages(request: ConversationRequest): List<MessageModel> {
        // toMinutes truncates, so a status 1 message sent 59 seconds ago gives 0 minutes, which is
        // below 1, and is dropped, while one sent 61 seconds ago gives 1 and is kept; status 5
        // messages pass at any age, and the current time is read again for each message.
        val messagesFlow = when {
            // Messages with status 1 sent less than the minimum delay ago are not yet considered idle
            request.hasConversationId -> messageDao.getIdleMessages(request.conversationId!!, IDLE_MESSAGE_STATUS)
                .filter { !(it.status == 1 && TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().timeInMillis - it.sendDate.time) < MINIMUM_MINUTES_TO_RESEND_SENDING_MESSAGES) }
            request.hasItemTypeItemIdAndPartnerId -> messageDao.getIdleMessages(request.itemType!!, request.itemId!!, request.partnerId!!, IDLE_MESSAGE_STATUS)
                .filter { !(it.status == 1 && TimeUnit.MILLISECONDS.toMinutes(Calendar.getInstance().timeInMillis - it.sendDate.time) < MINIMUM_MINUTES_TO_RESEND_SENDING_MESSAGES) }
            else -> throw IllegalStateException("Empty ConversationRequest")
        }
        return messagesFlow
    }

    suspend fun execute(conversationServerId: String): List<MessageModel> {
        // Takes only the first list the Flow emits, or an empty list if the Flow completes without
        // emitting.
        return messageDao.getMessagesFromConversationId(conversationServerId).firstOrNull() ?: emptyList()
    }

    /**
     * This Long overload calls a DAO method that returns a List directly, unlike the String
     * overload, which goes through a Flow.
     */
    suspend fun execute(conversationId: Long): List<MessageModel> {
        return messageDao.getMessagesFromConversationId(conversationId)
    }
}

private const val MINIMUM_MINUTES_TO_RESEND_SENDING_MESSAGES = 1

/**
 * Status codes passed to both idle-message DAO queries; only status 1 gets the extra age filter in
 * getIdleMessages.
 */
private val IDLE_MESSAGE_STATUS = intArrayOf(1, 5)
