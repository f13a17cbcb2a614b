/*
 * Builds a ConversationMessagesDTO for one page of a conversation. The first conversation result
 * supplies the conversation, the API messages are mapped to message models, and the previous-page
 * hash is taken from the response's previous parameters. The request type passed beside the pair
 * only decides whether more pages remain.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.action.SplitParameters
import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO
import io.reactivex.functions.BiFunction

class ConversationMessagesApiMapper(private val messagesApiMapper: MessagesListApiMapper,
                                    private val splitParameters: SplitParameters) :
        BiFunction<Pair<ConversationMessagesApiResult, List<ConversationResult>>, Int,
                ConversationMessagesDTO> {

    override fun apply(pair:
                       Pair<ConversationMessagesApiResult, List<ConversationResult>>,
                       requestType: Int): ConversationMessagesDTO {

        // first() throws NoSuchElementException on an empty list, so callers must supply at least
        // one conversation result.
        val conversationResult = pair.second.first()
        val messageModelList = messagesApiMapper
                .apply(pair.first.messages.messages)
        val previousPage =
                splitParameters.extractPageHash(pair.first.previousParams)

        // request type 3 means there are no more pages to load
        val more: Boolean = requestType != 3

        return ConversationMessagesDTO(messageModelList, conversationResult, more, previousPage)
    }
}
