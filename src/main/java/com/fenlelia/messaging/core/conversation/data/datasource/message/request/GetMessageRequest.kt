package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest

/**
 * One way of asking the API for a page of a conversation's messages. [type] tells the pages
 * apart: 1 the first page, 2 an older page, 3 the messages newer than the last one known.
 */
interface GetMessageRequest {
    val type: Int
    val conversationId: String

    suspend fun execute(apiRest: MessageApiRest): ConversationMessagesApiResult
}
