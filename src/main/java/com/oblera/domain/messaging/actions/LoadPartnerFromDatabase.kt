/*
 * Passes partner lookups to PartnerAgent, keyed by partner id string, by local database id or by
 * ConversationRequest, and adapts the results to Flowable, Single or Observable.
 */
package com.oblera.domain.messaging.actions

import com.oblera.domain.messaging.agent.PartnerAgent
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.repositories.source.ConversationRequest

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class LoadPartnerFromDatabase(private val partnerAgent: PartnerAgent) {
    fun execute(partnerId: String): Flowable<Optional<PartnerModel>> {
        return partnerAgent.getPartner(partnerId)
    }

    fun executeSingle(request: ConversationRequest): Single<Optional<PartnerModel>> {
        return partnerAgent.getSinglePartner(request)
    }

    fun executeSingleFromLocalDatabaseId(partnerId: Long): Single<Optional<PartnerModel>> {
        return partnerAgent.getSinglePartnerFromLocalDatabaseId(partnerId)
    }

    /**
     * The Single is converted to an Observable, so it emits at most one value and then completes.
     */
    fun executeObservableFromLocalDatabaseId(partnerId: Long): Observable<Optional<PartnerModel>> {
        return partnerAgent.getSinglePartnerFromLocalDatabaseId(partnerId).toObservable()
    }

    /**
     * partnerId takes precedence over conversationId when both are set. With neither set, the
     * Observable completes without emitting anything.
     */
    fun executeObservable(request: ConversationRequest): Observable<Optional<PartnerModel>> {
        return request.partnerId?.let { partnerId ->
            partnerAgent.getPartner(partnerId).toObservable()
        } ?: request.conversationId?.let { conversationId ->
            partnerAgent.getPartnerFromConversationId(conversationId)
        } ?: Observable.empty()
    }
}
