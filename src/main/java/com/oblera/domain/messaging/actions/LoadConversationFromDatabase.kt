/*
 * Passes conversation lookups from ConversationAgent through unchanged, keyed either by
 * ConversationRequest or by local database id, and offers them as Flowable, Observable or Single.
 */
package com.oblera.domain.messaging.actions

import com.oblera.domain.messaging.agent.ConversationAgent
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.repositories.source.ConversationRequest

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class LoadConversationFromDatabase(private val conversationAgent: ConversationAgent) {

    fun execute(request: ConversationRequest): Flowable<Optional<ConversationModel>> {
        return conversationAgent.getConversationFromDatabase(request)
    }

    /**
     * Same stream as execute(request), converted to an Observable, which drops Flowable
     * backpressure.
     */
    fun executeObservable(request: ConversationRequest): Observable<Optional<ConversationModel>> {
        return conversationAgent.getConversationFromDatabase(request).toObservable()
    }

    fun executeSingle(request: ConversationRequest): Single<Optional<ConversationModel>> {
        return conversationAgent.getConversationSingleFromDatabase(request)
    }

    /**
     * Overload keyed by the local database id instead of a request.
     */
    fun execute(localConversationId: Long): Flowable<Optional<ConversationModel>> {
        return conversationAgent.getConversationFromDatabase(localConversationId)
    }
}
