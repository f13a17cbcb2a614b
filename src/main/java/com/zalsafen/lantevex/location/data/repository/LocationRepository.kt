/*
 * Fetches locations from the remote API client and turns each returned transfer object into a
 * domain location through one shared mapper. One call resolves a single location from a coordinate
 * and a zoom, and the other lists the locations under a parent level.
 */
package com.zalsafen.lantevex.location.data.repository

import com.zalsafen.lantevex.location.data.datasource.api.LocationApiClient
import com.zalsafen.lantevex.location.data.datasource.api.model.request.mapper.LocationsLevelDomainRequestMapper
import com.zalsafen.lantevex.location.data.model.mapper.LocationDtoDomainMapper
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsLevelDomainModel

class LocationRepository(
    private val locationsLevelDomainRequestMapper: LocationsLevelDomainRequestMapper,
    private val locationApiClient: LocationApiClient,
    private val locationDtoDomainMapper: LocationDtoDomainMapper
) {
    suspend fun getLocationByLatLngAndZoom(coordinate: CoordinateDomainModel, zoom: Int): LocationDomainModel {
        // The longitude value is the first argument and the latitude the second, so swapping them
        // would query a different point.
        val locationDto = locationApiClient.getLocationFromLatLngZoom(coordinate.longitude.value, coordinate.latitude.value, zoom)
        return locationDtoDomainMapper.map(locationDto)
    }

    suspend fun getLocationsByLevel(parentLocationLevel: LocationsLevelDomainModel): List<LocationDomainModel> {
        val param = locationsLevelDomainRequestMapper.map(parentLocationLevel)
        return locationApiClient.getLocations(param).map { locationDtoDomainMapper.map(it, parentLocationLevel.level) }
    }
}
