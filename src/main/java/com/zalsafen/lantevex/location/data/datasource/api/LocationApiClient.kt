/*
 * Turns location requests into suspend calls on LocationApiInterface and unwraps each ApiResult
 * with getOrThrow, so callers receive DTOs directly.
 */
package com.zalsafen.lantevex.location.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.location.data.datasource.api.model.request.LocationsLevelRequestModel
import com.zalsafen.lantevex.location.data.model.LocationDto

class LocationApiClient(private val apiInterface: LocationApiInterface) {

    suspend fun getLocations(locationLevelRequestModel: LocationsLevelRequestModel): List<LocationDto> {
        // toInt throws NumberFormatException for a non-numeric levelId, so a malformed level fails
        // before any request is sent.
        return apiInterface.getLocations(
            locationLevelRequestModel.levelId.toInt(),
            locationLevelRequestModel.parentLocations
        ).getOrThrow()
    }

    suspend fun getLocationFromLatLngZoom(longitude: Double, latitude: Double, zoom: Int): LocationDto {
        return apiInterface.searchLocation(longitude, latitude, zoom).getOrThrow()
    }
}
