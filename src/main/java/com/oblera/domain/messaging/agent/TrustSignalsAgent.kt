/*
 * Fetches trust signals for an item and partner by running the repository call inside
 * AuthenticatedAgent.executeSingleWithSession.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.base.session.SessionMessaging
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.repositories.repository.TrustSignalsRepository

import io.reactivex.Single

class TrustSignalsAgent(
        private val trustSignalsRepository: TrustSignalsRepository,
        private val authenticatedAgent: AuthenticatedAgent) {

    fun getTrustSignals(itemId: String, itemType: String, partnerId: String): Single<TrustSignals> {
        // The session argument is not read here, so the repository gets only the item id, item
        // type and partner id. The report calls, by contrast, pass session.id.
        return authenticatedAgent.executeSingleWithSession { _: SessionMessaging ->
            trustSignalsRepository.getTrustSignals(itemId, itemType, partnerId)
        }
    }
}
