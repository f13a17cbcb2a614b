/*
 * Retrofit definition of the latest-properties endpoint: a suspending POST that sends the request
 * model as the body and yields the recommendations response wrapped in ApiResult.
 */
package com.fenlelia.lantevex.newsfeed.data.datasource.api

import com.fenlelia.lantevex.newsfeed.data.model.NewsFeedPropertiesRequestModel
import com.fenlelia.lantevex.recommendations.data.datasource.api.model.RecommendationsResponseDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface NewsFeedApiInterface {

    @POST("/v1/properties/latest")
    suspend fun getNewsFeedProperties(@Body searches: NewsFeedPropertiesRequestModel): ApiResult<RecommendationsResponseDto>
}
