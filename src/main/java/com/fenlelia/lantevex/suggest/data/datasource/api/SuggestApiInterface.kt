package com.fenlelia.lantevex.suggest.data.datasource.api

import com.fenlelia.lantevex.suggest.data.model.AddressCoordinatesResponseDto
import com.fenlelia.lantevex.suggest.data.model.SuggestionDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paths start with "/", so Retrofit resolves them from the host root of the base URL and drops any
 * path it carries.
 */
interface SuggestApiInterface {

    /**
     * Retrieves addresses suggestion based on an input text
     */
    @GET("/v1/address/suggest")
    suspend fun getSuggestedAddresses(
        @Query("text") inputAddress: String,
        @Query("results") numberOfResults: Int,
    ): ApiResult<out List<String>>

    /**
     * Retrieves address' coordinates based on an input text
     * @param address Defines a specific location for which the information should be retrieved
     */
    @GET("/v1/address/location")
    suspend fun getAddressCoordinates(@Query("text") address: String): ApiResult<AddressCoordinatesResponseDto>

    /**
     * Retrieves suggested addresses and locations based on an input
     * @param query Defines the place or address query for which the information should be retrieved.
     */
    @GET("/v1/suggest")
    suspend fun getSuggestions(@Query("query") query: String): ApiResult<out List<SuggestionDto>>
}
