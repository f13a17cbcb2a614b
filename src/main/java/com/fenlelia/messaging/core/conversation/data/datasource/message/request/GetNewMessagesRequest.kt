/*
 * Fetches a page of one conversation's messages anchored on lastMessageId. execute passes the
 * user, the conversation and a parameter map to MessageApiRest and returns its result unchanged.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest


class GetNewMessagesRequest(override val conversationId: String, val lastMessageId: String, val userId: String) : GetMessageRequest {

    override val type: Int = 3
    override suspend fun execute(apiRest: MessageApiRest): ConversationMessagesApiResult =
            apiRest.getConversationMessages(userId, conversationId, getParameters())

    /**
     * Builds a new map on each call. It differs from GetPreviousMessageRequest's map only in next
     * and reverse being "true" rather than "false".
     */
    private fun getParameters() : Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["pageHash"] = lastMessageId
        parameters["next"] = "true"
        parameters["reverse"] = "true"
        parameters["expanded"] = "true"
        parameters["presenceStatus"] = "true"
        return parameters
    }

}
