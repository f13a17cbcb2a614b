/*
 * Contract for trust-signal sources whose defaults do nothing: getTrustSignals completes without
 * emitting and populateTrustSignals ignores its arguments, so implementers override only what they
 * support.
 */
package com.oblera.domain.messaging.repositories.source.trustsignals

import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import io.reactivex.Observable

interface TrustSignalsDataSource {
    fun getTrustSignals(partnerId: String): Observable<TrustSignals> {
        return Observable.empty<TrustSignals>()
    }

    fun populateTrustSignals(
        trustSignals: TrustSignals,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
    }
}
