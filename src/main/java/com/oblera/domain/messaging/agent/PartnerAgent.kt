/*
 * Gives the domain layer partner lookups by forwarding every call unchanged to PartnerRepository,
 * with no logic or state of its own. The Single methods return one Optional result, and the
 * Flowable and Observable methods return streams of Optional partners.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.repositories.repository.PartnerRepository
import com.oblera.domain.messaging.repositories.source.ConversationRequest

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

class PartnerAgent(private val partnerRepository: PartnerRepository) {

    fun getSinglePartner(request: ConversationRequest): Single<Optional<PartnerModel>> {
        return partnerRepository.getSinglePartner(request)
    }

    fun getSinglePartnerFromLocalDatabaseId(partnerId: Long): Single<Optional<PartnerModel>> {
        return partnerRepository.getSinglePartnerFromLocalDatabaseId(partnerId)
    }

    fun getPartner(partnerId: String): Flowable<Optional<PartnerModel>> {
        return partnerRepository.getPartner(partnerId)
    }

    /**
     * This overload takes the local numeric conversation id. The String overload below takes the
     * server id and returns an Observable instead of a Flowable.
     */
    fun getPartnerFromConversationId(conversationId: Long): Flowable<Optional<PartnerModel>> {
        return partnerRepository.getPartnerFromConversationId(conversationId)
    }

    fun getPartnerFromConversationId(conversationServerId: String): Observable<Optional<PartnerModel>> {
        return partnerRepository.getPartnerFromConversationId(conversationServerId)
    }
}
