/*
 * Declares the Retrofit GET call for property recommendations, whose body comes back wrapped in
 * ApiResult.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RecommendationsApiInterface {
    @GET("/properties/recommendations")
    suspend fun getPropertyRecommendations(
        @QueryMap(encoded = true )
        getRecommendationsRequestModel: Map<String, String>,
        @Query(value = "mediaSizes", encoded = true)
        mediaSizes: String
    ): ApiResult<SearcherPropertiesListDto>
}
