/*
 * Retrofit endpoints for reverse geocoding and text address lookup, each returning an ApiResult.
 */
package com.zalsafen.lantevex.location.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.location.data.model.LocationDataDto
import com.zalsafen.lantevex.location.data.model.ReverseGeocodeDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationSuggestApiInterface {

    @GET("/v1/locations/reversegeocoding/{latitude}/{longitude}")
    suspend fun getReverseGeocodingLocation(
        @Path("longitude") longitude: Double,
        @Path("latitude") latitude: Double
    ): ApiResult<ReverseGeocodeDto>

    @GET("/v1/address/location")
    suspend fun getLocationAddress(
        @Query("text") address: String
    ): ApiResult<LocationDataDto>

}
