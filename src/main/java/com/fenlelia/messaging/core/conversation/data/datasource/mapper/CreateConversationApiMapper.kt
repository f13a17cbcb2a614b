/*
 * Builds the DTO returned after a conversation is created, and reads only the first
 * ConversationResult. When that result is a CreateConversationApiResult carrying a messages
 * result, its messages are mapped together with the local MessageModel from pair.first. Any other
 * result type gives an empty message list. The DTO never allows backward pagination and has no
 * page hash.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.CreateConversationApiResult
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

class CreateConversationApiMapper(
    private val messagesApiMapper: MessagesListApiMapper
) {
    suspend fun apply(
        conversationResultList: List<ConversationResult>,
        pair: Pair<MessageModel, ConversationRequest>
    ): ConversationMessagesDTO {

        // Starts empty, so results that are not a create result, or that lack messages, still give
        // a valid DTO.
        var messagesList: List<MessageModel> = ArrayList()
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one result.
        val conversationResult = conversationResultList.first()
        if (conversationResult is CreateConversationApiResult) {
            val createConversationApiResult = conversationResult
            if (isNotNull(createConversationApiResult.conversationMessagesApiResultList)) {
                createConversationApiResult.conversationMessagesApiResultList?.let {
                    // pair.first goes to the list mapper along with the server messages, and the
                    // ConversationRequest in pair.second is not read here.
                    messagesList = messagesApiMapper.apply(
                        it.messages ?: emptyList(),
                        pair.first
                    )
                }
            }
        }

        return ConversationMessagesDTO(
            messages = messagesList,
            conversationResult = conversationResult,
            canPaginateBackward = false,
            pageHash = null
        )
    }

}
