/*
 * Reverse-geocodes a coordinate by delegating to LocationRepository.getReverseGeocodingLocation
 * inside UseCase.execute and returning the repository's Either unchanged, so a lookup failure
 * reaches the caller as a Left of ReverseGeocodingException. GetLocationByAddressUseCase calls the
 * repository method directly rather than going through this class.
 */
package com.zalsafen.lantevex.location.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.location.domain.ReverseGeocodingException
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationAddressDomainModel
import com.zalsafen.lantevex.location.domain.repository.LocationRepository

class GetReverseGeocodingLocationUseCase(
    private val locationRepository: LocationRepository
) : UseCase() {

    suspend fun getReverseGeocodingLocation(
        coordinateDomainModel: CoordinateDomainModel
    ): Either<ReverseGeocodingException, LocationAddressDomainModel> =
        execute { locationRepository.getReverseGeocodingLocation(coordinateDomainModel) }
}
