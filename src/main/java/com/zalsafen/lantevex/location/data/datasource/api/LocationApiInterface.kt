/*
 * Declares Retrofit GET endpoints whose arguments become query parameters and whose responses
 * arrive wrapped in ApiResult.
 */
package com.zalsafen.lantevex.location.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.location.data.model.LocationDto
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationApiInterface {

    /**
     * With a leading slash, Retrofit resolves this path from the host root and ignores any path in
     * the base URL.
     */
    @GET("/locations")
    suspend fun getLocations(
        @Query("locationLevel") locationLevel: Int,
        @Query("parameters") parameters: String
    ) : ApiResult<List<LocationDto>>

    @GET("/locations/location")
    suspend fun searchLocation(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("zoom") zoom: Int
    ) : ApiResult<LocationDto>


}
