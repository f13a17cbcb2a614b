/*
 * Declares the Retrofit endpoint that returns a list of suggestion DTOs for a free-text query
 * string; GeoAdvisorApiClient unwraps its ApiResult.
 */
package com.fenlelia.lantevex.geoadvisor.data.datasource.api

import com.fenlelia.lantevex.geoadvisor.data.datasource.api.model.GeoAdvisorSuggestDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoAdvisorSearchApiInterface {

    @GET("/v1/geoadvisor-suggest")
    suspend fun suggestGeoAdvisor(
        @Query("query")
        query: String
    ): ApiResult<List<GeoAdvisorSuggestDto>>
}
