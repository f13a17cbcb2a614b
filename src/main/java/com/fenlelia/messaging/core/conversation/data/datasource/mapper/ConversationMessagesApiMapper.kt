/*
 * Builds a ConversationMessagesDTO for one fetched page of messages. MessagesListApiMapper
 * converts the message list, SplitParameters pulls the page hash out of the previous-page
 * parameters, and backward pagination is allowed unless the request type is 3.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.common.data.action.SplitParameters
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult

class ConversationMessagesApiMapper(
    private val messagesApiMapper: MessagesListApiMapper,
    private val splitParameters: SplitParameters
) {
    /**
     * conversationResult goes into the DTO unchanged, and requestType only decides
     * canPaginateBackward.
     */
    suspend fun map(
        conversationApiResult: ConversationMessagesApiResult,
        conversationResult: ConversationResult,
        requestType: Int
    ): ConversationMessagesDTO {
        // A missing messages container or a missing inner list is passed on as an empty list
        // rather than failing.
        val messageList = messagesApiMapper.apply(conversationApiResult.messages?.messages ?: emptyList())

        return ConversationMessagesDTO(
            messages = messageList,
            conversationResult = conversationResult,
            // request type 3 cannot paginate backward
            canPaginateBackward = requestType != 3,
            pageHash = splitParameters.extractPageHash(conversationApiResult.previousParams),
        )
    }
}
