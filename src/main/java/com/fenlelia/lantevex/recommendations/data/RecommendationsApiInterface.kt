/*
 * Declares the recommendations endpoint for Retrofit as a suspending GET returning an ApiResult.
 */
package com.fenlelia.lantevex.recommendations.data

import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationsResponseDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

internal interface RecommendationsApiInterface {
    /**
     * The path is relative, so it resolves against the Retrofit instance's base URL.
     */
    @GET("v1/recommendations")
    suspend fun getRecommendations(@QueryMap request: Map<String, String>): ApiResult<RecommendationsResponseDto>
}
