/*
 * Fetches the opening page of a conversation by its id. execute passes the user, the conversation
 * id and a fixed parameter map to MessageApiRest and returns the result as is.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest


class InitialiseWithConversationIdRequest(override val conversationId: String, val userId: String) : GetMessageRequest {
    override val type: Int = 1

    override suspend fun execute(apiRest: MessageApiRest): ConversationMessagesApiResult {
        return apiRest.getConversationMessages(userId, conversationId, getToParameters())
    }

    /**
     * Carries no pageHash or next entry, so no message anchors this page. reverse is "false".
     */
    private fun getToParameters(): Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["expanded"] = "true"
        parameters["reverse"] = "false"
        parameters["presenceStatus"] = "true"
        return parameters
    }
}
