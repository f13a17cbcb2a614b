/*
 * Thin invokable use case that passes the item id, item type and partner id straight to
 * TrustSignalsAgent and returns its Single unchanged.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.agent.TrustSignalsAgent
import com.oblera.domain.messaging.model.TrustSignals

import io.reactivex.Single

class GetTrustSignals(
    private val trustSignalsAgent: TrustSignalsAgent
) {

    operator fun invoke(
        itemId: String,
        itemType: String,
        partnerId: String
    ): Single<TrustSignals> =
        trustSignalsAgent.getTrustSignals(
            itemId,
            itemType,
            partnerId
        )
}
