/*
 * Declares the Retrofit GET endpoint for the polygon. Each map entry becomes one query parameter,
 * and the response body comes back wrapped in ApiResult.
 */
package com.fenlelia.lantevex.commutingtime.data.datasource.api

import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimePolygonDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CommutingTimeApiInterface {

    @GET("v1/simple-commuting-time")
    suspend fun getCommutingTimePolygon(
        @QueryMap request: Map<String, String>
    ): ApiResult<CommutingTimePolygonDto>
}
