package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals

import com.fenlelia.messaging.core.conversation.data.datasource.mapper.TrustSignalsMapper
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals

/**
 * The trust signals (rating, reply time, verification) of a conversation partner.
 */
class TrustSignalsApiClient(
    private val trustSignalsApiRest: TrustSignalsApiRest,
    private val trustSignalsMapper: TrustSignalsMapper,
) {
    suspend fun getTrustSignals(partnerId: String): TrustSignals =
        trustSignalsMapper.apply(trustSignalsApiRest.getTrustSignals(partnerId), partnerId)
}
