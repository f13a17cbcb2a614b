/*
 * Retrofit declaration of the recommendations GET call, whose suspend function returns an
 * ApiResult wrapping the properties list.
 */
package com.zalsafen.lantevex.recommender.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.ApiResult
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PropertyRecommendationsApiInterface {

    /**
     * Retrofit percent-encodes the path values, but the query map and mediaSizes are marked
     * encoded, so their values are sent as given and must already be URL-safe.
     */
    @GET("/properties/property/{propertyId}/{transactionType}/recommendations")
    suspend fun getPropertyRecommendations(
        @Path("propertyId") propertyId: String,
        @Path("transactionType") transactionType: String,
        @QueryMap(encoded = true) propertyRecommendationsRequestModel: Map<String, String>,
        @Query(value = "mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<SearcherPropertiesListDto>
}
