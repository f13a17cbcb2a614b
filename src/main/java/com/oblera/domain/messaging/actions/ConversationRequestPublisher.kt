/*
 * Holds the latest ConversationRequest so that producers push requests through
 * updateConversationRequest and consumers either follow the stream or take a single value.
 */
package com.oblera.domain.messaging.actions

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.emptyOptional
import com.oblera.domain.messaging.utils.optional

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class ConversationRequestPublisher {
    /**
     * A BehaviorSubject replays the most recent request to each new subscriber.
     */
    private val conversationRequestSubject: BehaviorSubject<ConversationRequest> =
        BehaviorSubject.create()

    fun updateConversationRequest(conversationRequest: ConversationRequest) {
        conversationRequestSubject.onNext(conversationRequest)
    }

    fun conversationRequest(): Observable<ConversationRequest> =
        conversationRequestSubject

    /**
     * first uses the empty optional only if the subject completes before emitting. This class
     * never completes it, so when no request has been pushed yet, the Single waits for the first
     * one.
     */
    fun conversationRequestSingle(): Single<Optional<ConversationRequest>> =
        conversationRequestSubject
            .map { conversationRequest ->
                conversationRequest.optional()
            }
            .first(
                emptyOptional()
            )
}
