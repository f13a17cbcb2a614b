/*
 * Fetches trust signals for a partner over REST and turns each API result into the domain
 * TrustSignals through TrustSignalsMapper, which also receives the partnerId. populateTrustSignals
 * is not overridden, so the interface's empty default applies.
 */
package com.oblera.domain.messaging.repositories.source.trustsignals

import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.repositories.mapper.TrustSignalsMapper
import com.oblera.domain.messaging.repositories.model.api.trustsignals.TrustSignalsApiResult
import com.oblera.domain.messaging.utils.Mockable
import io.reactivex.Observable
import io.reactivex.functions.Function

@Mockable
class TrustSignalsApiClient(
    private val trustSignalsApiRest: TrustSignalsApiRest,
    private val trustSignalsMapper: TrustSignalsMapper
) : TrustSignalsDataSource {
    /**
     * Mapping runs per emitted result only once subscribed; errors from the REST observable pass
     * through unchanged.
     */
    override fun getTrustSignals(partnerId: String): Observable<TrustSignals> {
        val v: Observable<TrustSignals> =
            trustSignalsApiRest
                .getTrustSignals(partnerId)
                .map(Function<TrustSignalsApiResult, TrustSignals> { result ->
                    trustSignalsMapper.apply(result, partnerId)
                })
        return v
    }
}
