/*
 * Converts one chosen location into a described location search, the filter search type used when
 * a demand is created from that location.
 */
package com.zalsafen.lantevex.demands.domain.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

class CreateDemandFilterMapper {

    fun mapToDescriptionFromLocation(locationDomainModel: LocationDomainModel):
        FilterSearchType.Locations.WithDescription {

        // Coordinate, key and text come straight from the location, with the key as the only
        // location code; its single location level is passed twice to
        // FilterLocationLevelDomainModel.
        return FilterSearchType.Locations.WithDescription(
            coordinate = locationDomainModel.coordinate,
            locationCodes = LocationsDomainModel(locationDomainModel.key),
            description = locationDomainModel.value,
            filterLocationLevel = FilterLocationLevelDomainModel(
                locationDomainModel.locationLevel,
                locationDomainModel.locationLevel
            )
        )
    }
}
