/*
 * Declares the two Retrofit GET endpoints for agency property search: one is driven by a filter
 * map and the other by an agency URL value, and each returns an ApiResult.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyPropertiesDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.SearchByAgencyUrlResponseDto

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AgencyPropertiesApiInterface {
    /**
     * encoded = true makes Retrofit send the map keys, the map values and the media sizes exactly
     * as given, so they must already be URL-encoded.
     */
    @GET("/properties/searchByAgency")
    suspend fun getPropertiesByAgency(
        @QueryMap(encoded = true)
        filterRequestModelMap: Map<String, String>,
        @Query("mediaSizes", encoded = true) mediaSizes: String,
    ): ApiResult<AgencyPropertiesDto>

    /**
     * Retrofit percent-encodes urlValue, unlike mediaSizes.
     */
    @GET("/properties/searchByAgencyUrl")
    suspend fun getPropertiesByAgencyUrl(
        @Query("urlValue") urlValue: String,
        @Query("mediaSizes", encoded = true) mediaSizes: String,
    ): ApiResult<SearchByAgencyUrlResponseDto>
}
