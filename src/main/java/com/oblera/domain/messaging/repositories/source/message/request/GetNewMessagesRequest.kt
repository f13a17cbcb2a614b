package com.oblera.domain.messaging.repositories.source.message.request

import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest

import io.reactivex.Observable

/**
 * Type 3 marks the request that pages forward from lastMessageId.
 */
class GetNewMessagesRequest(override val conversationId: String, val lastMessageId: String, val userId: String) : GetMessageRequest {

    override val type: Int = 3
    override fun execute(apiRest: MessageApiRest) : Observable<ConversationMessagesApiResult> =
            apiRest.getConversationMessages(userId, conversationId, getParameters())

    private fun getParameters() : Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["pageHash"] = lastMessageId
        // next and reverse are "true" here and "false" in GetPreviousMessageRequest; the other
        // keys match.
        parameters["next"] = "true"
        parameters["reverse"] = "true"
        parameters["expanded"] = "true"
        parameters["presenceStatus"] = "true"
        return parameters
    }

}
