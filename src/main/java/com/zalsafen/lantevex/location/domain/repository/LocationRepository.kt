/*
 * Declares the suspending location operations the use cases call: listing locations under a level,
 * resolving a coordinate plus zoom into a location, reverse geocoding a coordinate and forward
 * geocoding an address string. Both geocoding calls report failure as a Left of
 * ReverseGeocodingException, while the other two return plain values.
 */
package com.zalsafen.lantevex.location.domain.repository

import arrow.core.Either
import com.zalsafen.lantevex.location.domain.ReverseGeocodingException
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationAddressDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsLevelDomainModel

interface LocationRepository {

    suspend fun getLocationsByLevel(parentLocationLevel: LocationsLevelDomainModel): List<LocationDomainModel>

    suspend fun getLocationByLatLngAndZoom(
        coordinate: CoordinateDomainModel,
        zoom: Int
    ): LocationDomainModel

    suspend fun getReverseGeocodingLocation(coordinate: CoordinateDomainModel):
            Either<ReverseGeocodingException, LocationAddressDomainModel>

    suspend fun getLocationAddress(
        address: String
    ): Either<ReverseGeocodingException, LocationAddressDomainModel>
}
