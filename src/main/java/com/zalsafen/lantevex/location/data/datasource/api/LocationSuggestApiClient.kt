/*
 * Unwraps the ApiResult of each LocationSuggestApiInterface call with getOrThrow, so callers get
 * plain DTOs.
 */
package com.zalsafen.lantevex.location.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.location.data.model.LocationDataDto
import com.zalsafen.lantevex.location.data.model.ReverseGeocodeDto

class LocationSuggestApiClient(private val apiInterface: LocationSuggestApiInterface) {

    /**
     * Arguments pass through in longitude, latitude order, and the interface places them into the
     * URL by name.
     */
    suspend fun getReverseGeocodingLocation(longitude: Double, latitude: Double): ReverseGeocodeDto {
        return apiInterface.getReverseGeocodingLocation(longitude, latitude).getOrThrow()
    }

    suspend fun getLocationAddress(address: String): LocationDataDto {
        return apiInterface.getLocationAddress(address).getOrThrow()
    }

}
