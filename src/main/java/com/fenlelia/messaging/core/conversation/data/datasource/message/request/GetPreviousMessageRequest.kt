/*
 * Fetches a page of one conversation's messages anchored on oldestMessageId and logs the request.
 * execute sends the user, the conversation and a parameter map to MessageApiRest, then writes a
 * debug line before returning the result.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest


import timber.log.Timber

class GetPreviousMessageRequest(val userId:String, override val conversationId: String, val oldestMessageId: String) : GetMessageRequest {
    override val type: Int = 2

    override suspend fun execute(apiRest: MessageApiRest): ConversationMessagesApiResult {
        val conversationResultObservable = apiRest.getConversationMessages(userId, conversationId, getToParameters())
        // Runs only after the call returns, so a thrown exception skips the log. getToParameters
        // builds a second, equal map here just for the message text.
        Timber.tag("MESSAGING_TAG").d("conversationId " + conversationId + " user " + userId + " to " + getToParameters())
        return conversationResultObservable
    }

    private fun getToParameters() : Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["pageHash"] = oldestMessageId
        parameters["next"] = "false"
        parameters["reverse"] = "false"
        parameters["expanded"] = "true"
        parameters["presenceStatus"] = "true"
        return parameters
    }
}
