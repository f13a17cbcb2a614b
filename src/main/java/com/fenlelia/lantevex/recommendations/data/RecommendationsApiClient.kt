/*
 * Fetches recommendations through the Retrofit interface and unwraps its ApiResult with
 * getOrThrow, so callers receive the response DTO itself.
 */
package com.fenlelia.lantevex.recommendations.data

import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationsResponseDto
import com.fenlelia.realestate.network.api.model.getOrThrow

internal class RecommendationsApiClient(
    private val recommendationsApiInterface: RecommendationsApiInterface
) {

    /**
     * The request map is passed through unchanged, and each entry becomes a query parameter.
     */
    suspend fun getRecommendations(request: Map<String, String>): RecommendationsResponseDto =
        recommendationsApiInterface.getRecommendations(request).getOrThrow()
}
