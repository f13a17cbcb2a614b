/*
 * Retrofit API for reverse geocoding: a GET on the geocode JSON path with the coordinates and key
 * as query parameters, parsed into a LocationApiResult.
 */
package com.fenlelia.messaging.core.location.data.datasource

import com.fenlelia.messaging.core.location.data.datasource.dto.LocationApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationApiRest {

    @GET("maps/api/geocode/json")
    suspend fun getLocation(
        @Query("latlng") latLng: String,
        @Query("key") googleApiKey: String
    ): LocationApiResult
}
