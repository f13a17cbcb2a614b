package com.oblera.domain.messaging.repositories.source.message.request

import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest

import io.reactivex.Observable

class InitialiseWithConversationIdRequest(override val conversationId: String, val userId: String) : GetMessageRequest {
    /**
     * Shares type 1 with InitialiseWithConversationInfoRequest.
     */
    override val type: Int = 1

    override fun execute(apiRest: MessageApiRest): Observable<ConversationMessagesApiResult> {
        return apiRest.getConversationMessages(userId, conversationId, getToParameters())
    }

    /**
     * No pageHash or next here, unlike the paging requests, so the call is not anchored to a
     * message id.
     */
    private fun getToParameters(): Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["expanded"] = "true"
        parameters["reverse"] = "false"
        parameters["presenceStatus"] = "true"
        return parameters
    }
}
