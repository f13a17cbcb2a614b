/*
 * Maps a geocoding response into a domain address, parsing the position and filling in the
 * nullable address parts.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.zalsafen.lantevex.location.data.model.LocationDataDto
import com.zalsafen.lantevex.location.domain.model.Address
import com.zalsafen.lantevex.location.domain.model.LocationAddressDomainModel
import com.zalsafen.lantevex.location.domain.model.Position

class LocationAddressDtoDomainMapper {

    fun mapToDomain(locationDataResponse: LocationDataDto): LocationAddressDomainModel {
        // Null street, number, postal code and city become empty strings; country and province
        // pass through unchanged.
        return LocationAddressDomainModel(
            Position(
                locationDataResponse.position.latitude.toDouble(),
                locationDataResponse.position.longitude.toDouble()
            ),
            locationDataResponse.formattedAddress,
            Address(
                locationDataResponse.address.street.orEmpty(),
                locationDataResponse.address.number.orEmpty(),
                locationDataResponse.address.postalCode.orEmpty(),
                locationDataResponse.address.country,
                locationDataResponse.address.province,
                locationDataResponse.address.city.orEmpty()
            )
        )
    }
}
