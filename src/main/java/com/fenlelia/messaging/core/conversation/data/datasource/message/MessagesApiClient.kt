/*
 * Wraps the message endpoints with mapping, local status updates and error translation. Reads go
 * through a request object that picks the endpoint, are combined with data from fetchAds, and are
 * mapped to a DTO. Marking a message read and replying first update the stored message state
 * through updateMessageDAO and then call the server. Only the read path rolls that state back when
 * the call throws.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message

import com.fenlelia.messaging.core.common.data.exceptions.ConversationNotFoundException
import com.fenlelia.messaging.core.common.data.repositories.source.FetchAds
import com.fenlelia.messaging.core.common.utils.mapError
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ReadMessage
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationMessagesApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeMapper
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetMessageRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.ReplyMessageApiRequest
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class MessagesApiClient(
    private val messagesApiRest: MessageApiRest,
    private val conversationMessagesApiMapper: ConversationMessagesApiMapper,
    private val messageApiMapper: MessageApiMapper,
    private val updateMessageDAO: UpdateMessageDAO,
    private val fetchAds: FetchAds,
    private val mapper: MessageTypeMapper
) {
    suspend fun getMessages(
        request: GetMessageRequest
    ): ConversationMessagesDTO {
        return try {
            // The request itself decides which endpoint of messagesApiRest to call.
            val result = request.execute(messagesApiRest)
            // The possibly null conversation becomes a list of zero or one elements, and only the
            // first result is used; any exception thrown here is caught below.
            val conversationResult = fetchAds.execute(
                listOfNotNull(result.conversationApiResult),
            ).first()
            Result.success(conversationMessagesApiMapper.map(result, conversationResult, request.type))
        } catch (e: Throwable) {
            // Cancellation is propagated instead of being turned into a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }
            .mapError { e ->
                if (e is HttpException && e.code() == CREATE_CONVERSATION_NOT_FOUND_STATUS) {
                    // A 404 HttpException becomes ConversationNotFoundException, and every other
                    // failure passes through unchanged before getOrThrow rethrows it.
                    ConversationNotFoundException()
                } else {
                    e
                }
            }
            .getOrThrow()
    }

    suspend fun setMessageAsRead(
        userId: String,
        conversationId: String,
        messageId: String,
    ): Boolean {
        val result = try {
            // The message is flagged before the request. An exception from either step triggers
            // markComplete below, whereas an unsuccessful HTTP status just returns false and
            // leaves the flag in place.
            updateMessageDAO.markSendingRead(messageId)
            Result.success(
                messagesApiRest.setMessageAsRead(userId, conversationId, messageId, ReadMessage())
                    .isSuccessful
            )
        } catch (e: Throwable) {
            // Cancellation is propagated instead of being turned into a failure
            if (e is CancellationException) throw e
            Result.failure(e)
        }.onFailure {
            updateMessageDAO.markComplete(messageId)
        }
        return result.getOrThrow()
    }

    suspend fun replyMessage(userId: String, message: MessageModel, conversationId: String): MessageModel {
        // The sending mark is set before the request, and nothing here reverts it if the request
        // or the mapping throws.
        updateMessageDAO.markAsSending(message)
        val request = ReplyMessageApiRequest(message, mapper)
        val response = messagesApiRest.replyMessage(userId, conversationId, request)
        return messageApiMapper.map(response, message)
    }

    suspend fun setConversationAsRead(
        userId: String,
        conversationId: String,
    ): Boolean {
        // A non-2xx status yields false, while network errors propagate to the caller.
        return messagesApiRest.setConversationAsRead(userId, conversationId)
            .isSuccessful
    }
}
