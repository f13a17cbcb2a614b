/*
 * Turns a free-text address into a LocationAddressDomainModel by forward geocoding, then grades
 * the result. Any result with a postal code passes, with isLocationAccurate true only when a house
 * number is present. A result with a street but no postal code takes its postal code from a
 * reverse geocode of its own position and is marked inaccurate. Blank input, a result lacking both
 * street and postal code, or a failed reverse lookup ends as InvalidAddress, while a failed
 * forward lookup passes the geocoder's own exception through as a Left.
 */
package com.zalsafen.lantevex.location.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.location.domain.ReverseGeocodingException
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.LocationAddressDomainModel
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.repository.LocationRepository

class GetLocationByAddressUseCase(
    private val locationRepository: LocationRepository
) : UseCase() {

    suspend fun getLocationByAddress(address: String) : Either<ReverseGeocodingException, Result> =
        execute {
            // Blank input fails here, before any repository call is made.
            if (address.isBlank()) {
                return@execute Either.Left(ReverseGeocodingException.InvalidAddress(Throwable()))
            }

            val responseGeocoder = locationRepository.getLocationAddress(address)

            if (responseGeocoder is Either.Left) {
                return@execute Either.Left(responseGeocoder.value)
            }

            // Cannot be null here, because the Left case has already returned above.
            val standardResponse = responseGeocoder.getOrNull()!!

            if (standardResponse.address.street.isNotBlank() && standardResponse.address.postalCode.isNotBlank()){
                return@execute Either.Right(Result(
                    isLocationAccurate = !standardResponse.address.number.isBlank(),
                    location = standardResponse
                ))
            }

            // Gives the same result as the branch above, so a known postal code is enough whether
            // or not the street is set.
            if (standardResponse.address.street.isBlank() && standardResponse.address.postalCode.isNotBlank()){
                return@execute Either.Right(Result(
                    isLocationAccurate = !standardResponse.address.number.isBlank(),
                    location = standardResponse
                ))
            }

            if (standardResponse.address.street.isBlank() && standardResponse.address.postalCode.isBlank()){
                return@execute Either.Left(ReverseGeocodingException.InvalidAddress(Throwable()))
            }

            // Street is known but postal code is missing: look it up from the position
            val coordinate = CoordinateDomainModel(
                latitude = Latitude(standardResponse.position.latitude),
                longitude = Longitude(standardResponse.position.longitude),
            )

            // If the reverse lookup fails, getOrNull gives null and control falls through to
            // InvalidAddress below; on success only the suggestion's postal code is copied into
            // the result.
            locationRepository.getReverseGeocodingLocation(coordinate)
                .getOrNull()?.let { coordinateSuggestion ->
                    return@execute Either.Right(
                        Result(
                            isLocationAccurate = false,
                            location = standardResponse.copy(
                                address = standardResponse.address.copy(
                                    postalCode = coordinateSuggestion.address.postalCode
                                )
                            )
                        )
                    )
                }

            return@execute Either.Left(ReverseGeocodingException.InvalidAddress(Throwable()))
        }

    /**
     * isLocationAccurate is false whenever the postal code came from the reverse lookup.
     */
    data class Result(val isLocationAccurate: Boolean, val location: LocationAddressDomainModel)
}
