/*
 * Deletes a conversation alert over REST and reports the outcome as a single Boolean.
 */
package com.oblera.domain.messaging.repositories.source.conversationalert

import io.reactivex.Observable

class ConversationAlertApiClient internal constructor(
    private val conversationAlertApiRest: ConversationAlertApiRest
) : ConversationAlertDataSource {

    /**
     * A non-2xx response gives false, and onErrorReturn turns any stream error into false as well,
     * so subscribers never receive an error.
     */
    override fun deleteAlert(userId: String, conversationId: String, alertId: String): Observable<Boolean> =
        conversationAlertApiRest.deleteConversationAlert(userId, conversationId, alertId)
            .flatMap { Observable.just(it.isSuccessful) }
            .onErrorReturn { false }

}
