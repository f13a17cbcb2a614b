package com.fenlelia.messaging.core.conversation.data.datasource.trustsignals

import com.fenlelia.messaging.core.conversation.data.datasource.trustsignals.dto.TrustSignalsApiResult
import retrofit2.http.GET
import retrofit2.http.Path

interface TrustSignalsApiRest {
    @GET("api/hal/users/{partnerId}/trust_signals")
    suspend fun getTrustSignals(@Path("partnerId") partnerId: String): TrustSignalsApiResult
}
