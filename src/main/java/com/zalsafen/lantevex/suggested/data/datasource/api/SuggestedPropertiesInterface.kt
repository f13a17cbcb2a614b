/*
 * Declares the Retrofit GET to /contacts; encoded = true makes Retrofit send both the map values
 * and mediaSizes without URL-escaping them, so its commas stay literal.
 */
package com.zalsafen.lantevex.suggested.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.suggested.data.datasource.api.model.ContactedAdsDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SuggestedPropertiesInterface {
    @GET("/contacts")
    suspend fun contactedAd(
        @QueryMap(encoded = true) contactedAdRequestModelMap: Map<String, String>,
        @Query(encoded = true, value = "mediaSizes") mediaSizes: String
    ): ApiResult<ContactedAdsDto>
}
