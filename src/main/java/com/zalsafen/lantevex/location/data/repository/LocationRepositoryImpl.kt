/*
 * Implements the location repository by calling two API clients and turning their DTOs into domain
 * models through the injected mappers. The coordinate lookups pass longitude before latitude, each
 * unwrapped to its raw value. The two suggest-client lookups return failures as Either.Left, while
 * the zoom and level lookups let exceptions reach the caller.
 */
package com.zalsafen.lantevex.location.data.repository

import arrow.core.Either
import com.zalsafen.lantevex.location.data.datasource.api.LocationApiClient
import com.zalsafen.lantevex.location.data.datasource.api.LocationSuggestApiClient
import com.zalsafen.lantevex.location.data.datasource.api.model.request.mapper.LocationsLevelDomainRequestMapper
import com.zalsafen.lantevex.location.data.model.mapper.LocationAddressDtoDomainMapper
import com.zalsafen.lantevex.location.data.model.mapper.LocationDtoDomainMapper
import com.zalsafen.lantevex.location.domain.ReverseGeocodingException
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationAddressDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsLevelDomainModel
import com.zalsafen.lantevex.location.domain.repository.LocationRepository

class LocationRepositoryImpl(
    private val locationsLevelDomainRequestMapper: LocationsLevelDomainRequestMapper,
    private val locationApiClient: LocationApiClient,
    private val locationSuggestApiClient: LocationSuggestApiClient,
    private val locationDtoDomainMapper: LocationDtoDomainMapper,
    private val locationAddressDtoDomainMapper: LocationAddressDtoDomainMapper
) : LocationRepository {

    override suspend fun getLocationByLatLngAndZoom(
        coordinate: CoordinateDomainModel,
        zoom: Int
    ): LocationDomainModel {
        // The client takes longitude first, so swapping these arguments would silently query a
        // mirrored point rather than fail.
        var location = locationApiClient.getLocationFromLatLngZoom(
            coordinate.longitude.value,
            coordinate.latitude.value,
            zoom
        )

        return locationDtoDomainMapper.map(location)
    }

    override suspend fun getReverseGeocodingLocation(
        coordinate: CoordinateDomainModel
    ): Either<ReverseGeocodingException, LocationAddressDomainModel> {
        return try {
            // The mapper needs only the nested location field of this response, not the whole
            // response object.
            val addressLocation = locationSuggestApiClient.getReverseGeocodingLocation(
                coordinate.longitude.value,
                coordinate.latitude.value
            )
            Either.Right(
                locationAddressDtoDomainMapper.mapToDomain(addressLocation.location)
            )
        } catch (error: Throwable) {
            // The try also covers the mapping step, so a mapper exception is wrapped here too,
            // with the original error kept as the cause.
            Either.Left(ReverseGeocodingException.Unknown(error))
        }
    }

    override suspend fun getLocationAddress(
        address: String
    ): Either<ReverseGeocodingException, LocationAddressDomainModel> {
        return try {
            // The free-text address goes to the client unchanged; unlike the reverse lookup, the
            // response itself is mapped.
            val dto = locationSuggestApiClient.getLocationAddress(address)
            Either.Right(
                locationAddressDtoDomainMapper.mapToDomain(dto)
            )
        } catch (error: Throwable) {
            Either.Left(ReverseGeocodingException.Unknown(error))
        }
    }

    override suspend fun getLocationsByLevel(
        parentLocationLevel: LocationsLevelDomainModel
    ): List<LocationDomainModel> {

        val locationDtoRequestModel =
            locationsLevelDomainRequestMapper.map(parentLocationLevel)

        // An empty response yields an empty list. Each item is tagged with the parent's level, not
        // a level read from the DTO.
        return locationApiClient.getLocations(locationDtoRequestModel)
            .map {
                locationDtoDomainMapper.map(it, parentLocationLevel.level)
            }
    }
}
