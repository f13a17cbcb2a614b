/*
 * Declares the GET endpoint for a property's recommendations under a given transaction type,
 * returning the listing DTO wrapped in ApiResult.
 */
package com.zalsafen.lantevex.property.recommender.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.properties.common.data.api.model.SearcherPropertiesListDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PropertyRecommendationsApiInterface {

    /**
     * Both the query map and mediaSizes are marked encoded, so Retrofit sends their values as
     * given; a comma in mediaSizes stays a literal comma.
     */
    @GET("/properties/property/{propertyId}/{transactionType}/recommendations")
    suspend fun getPropertyRecommendations(
        @Path("propertyId") propertyId: String,
        @Path("transactionType") transactionType: String,
        @QueryMap(encoded = true) propertyRecommendationsRequestModel: Map<String, String>,
        @Query(value = "mediaSizes", encoded = true) mediaSizes: String
    ): ApiResult<SearcherPropertiesListDto>
}
