package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

class CreateDemandFilterMapper {
    /**
     * The key becomes the location codes and the value becomes the description. The one location
     * level fills both the current and the next level.
     */
    fun mapToDescriptionFromLocation(locationDomainModel: LocationDomainModel) =
        FilterSearchType.Locations.WithDescription(
            coordinate = locationDomainModel.coordinate,
            locationCodes = LocationsDomainModel(locationDomainModel.key),
            description = locationDomainModel.value,
            locationLevel = FilterLocationLevelDomainModel(
                locationLevel = locationDomainModel.locationLevel,
                nextLocationLevel = locationDomainModel.locationLevel
            )
        )
}
