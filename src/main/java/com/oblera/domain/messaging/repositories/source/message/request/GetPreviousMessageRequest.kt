package com.oblera.domain.messaging.repositories.source.message.request

import com.oblera.domain.messaging.repositories.model.api.ConversationMessagesApiResult
import com.oblera.domain.messaging.repositories.source.message.MessageApiRest

import io.reactivex.Observable

import timber.log.Timber

class GetPreviousMessageRequest(val userId:String, override val conversationId: String, val oldestMessageId: String) : GetMessageRequest {
    override val type: Int = 2

    override fun execute(apiRest: MessageApiRest): Observable<ConversationMessagesApiResult> {
        val conversationResultObservable = apiRest.getConversationMessages(userId, conversationId, getToParameters())
        // getToParameters builds a new map on each call, so the logged map equals the one sent but
        // is a separate instance.
        Timber.tag("MESSAGING_TAG").d("conversationId " + conversationId + " user " + userId + " to " + getToParameters())
        return conversationResultObservable
    }

    private fun getToParameters() : Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["pageHash"] = oldestMessageId
        // Same keys as GetNewMessagesRequest but with next and reverse "false", paging from
        // oldestMessageId instead.
        parameters["next"] = "false"
        parameters["reverse"] = "false"
        parameters["expanded"] = "true"
        parameters["presenceStatus"] = "true"
        return parameters
    }
}
