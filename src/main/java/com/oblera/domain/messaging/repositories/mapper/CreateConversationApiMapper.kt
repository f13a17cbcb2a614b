/*
 * Builds the ConversationMessagesDTO returned after a conversation is created. It takes the first
 * conversation result and, when that is a CreateConversationApiResult carrying messages, maps
 * those messages through MessagesListApiMapper.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.repositories.model.api.CreateConversationApiResult
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.isNotNull
import io.reactivex.functions.BiFunction

class CreateConversationApiMapper(private val messagesApiMapper: MessagesListApiMapper) :
        BiFunction<List<ConversationResult>, Pair<MessageModel, ConversationRequest>,
                ConversationMessagesDTO> {

    override fun apply(conversationResultList: List<ConversationResult>,
                       pair: Pair<MessageModel, ConversationRequest>):
            ConversationMessagesDTO {

        var messages: List<MessageModel> = emptyList()
        val conversationResult = conversationResultList.first()

        if (isNotNull(conversationResult) && conversationResult is CreateConversationApiResult) {
            if (isNotNull(conversationResult.conversationMessagesApiResultList)) {
                // Passing the request's MessageModel makes the mapper write every returned message
                // into that same instance instead of looking one up or creating a new one.
                messages = messagesApiMapper
                        .apply(conversationResult.conversationMessagesApiResultList.messages,
                                pair.first)
            }
        }

        // Creation never pages, so more is false and there is no previous page. Any other result
        // type gives an empty message list.
        return ConversationMessagesDTO(messages, conversationResult, false, null)
    }
}
