/*
 * Turns an adjacent-zones reply into its domain model, replacing a missing location with an empty
 * string and a missing links list with an empty list.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.data.datasource.api.model.AdjacentLocationDto
import com.zalsafen.lantevex.properties.data.datasource.api.model.AdjacentZonesResponseDto
import com.zalsafen.lantevex.properties.domain.model.AdjacentLocationDomainModel
import com.zalsafen.lantevex.properties.domain.model.AdjacentZonesDomainModel

class AdjacentZonesResponseDtoDomainMapper {

    fun map(adjacentZonesResponseDto: AdjacentZonesResponseDto): AdjacentZonesDomainModel {
        return AdjacentZonesDomainModel(
            currentLocation = adjacentZonesResponseDto.location ?: "",
            adjacentLocations = adjacentZonesResponseDto.links.mapLinks()
        )
    }

    /**
     * Copies each link field by field and renames counter to addCount; a null list yields an empty
     * list instead of null, so callers never see null adjacent locations.
     */
    private fun List<AdjacentLocationDto>?.mapLinks(): List<AdjacentLocationDomainModel> {
        return this?.map {
            AdjacentLocationDomainModel(
                name = it.name,
                url = it.url,
                addCount = it.counter,
                locationCodes = it.locationCodes
            )
        } ?: listOf()
    }
}
