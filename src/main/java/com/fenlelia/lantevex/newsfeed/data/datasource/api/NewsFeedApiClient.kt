/*
 * Thin client that forwards a news feed properties request to the API interface and unwraps the
 * ApiResult with getOrThrow, so callers receive the response DTO directly.
 */
package com.fenlelia.lantevex.newsfeed.data.datasource.api

import com.fenlelia.lantevex.newsfeed.data.model.NewsFeedPropertiesRequestModel
import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationsResponseDto
import com.fenlelia.realestate.network.api.model.getOrThrow

class NewsFeedApiClient(private val apiInterface: NewsFeedApiInterface) {

    suspend fun getNewsFeedProperties(
        searches: NewsFeedPropertiesRequestModel,
    ): RecommendationsResponseDto =
        apiInterface.getNewsFeedProperties(searches)
            .getOrThrow()
}
