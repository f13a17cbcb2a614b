/*
 * Passes each partner lookup straight to GetPartnerDAO and adds no logic of its own. The DAO
 * therefore decides threading, caching and emission behaviour. Lookups can be keyed by a
 * ConversationRequest, a local database id, a partner id string or a conversation id.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.partner.GetPartnerDAO
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import io.reactivex.Flowable
import io.reactivex.Observable

internal class PartnerRepository(private val partnerDAO: GetPartnerDAO) {

    fun getSinglePartner(request: ConversationRequest) =
            partnerDAO.executeSingle(request)

    fun getSinglePartnerFromLocalDatabaseId(partnerId: Long) =
            partnerDAO.executeSingleFromLocalDatabaseId(partnerId)

    fun getPartner(partnerId: String): Flowable<Optional<PartnerModel>> =
            partnerDAO.executeFlowable(partnerId)

    fun getPartnerFromConversationId(conversationId: Long): Flowable<Optional<PartnerModel>> =
            partnerDAO.getPartnerFromConversationId(conversationId)

    /**
     * This overload takes the conversation's String server id and returns an Observable, whereas
     * the Long overload returns a Flowable, so the stream type depends on which id the caller
     * holds.
     */
    fun getPartnerFromConversationId(conversationServerId: String): Observable<Optional<PartnerModel>> =
            partnerDAO.getPartnerFromConversationId(conversationServerId)
}
