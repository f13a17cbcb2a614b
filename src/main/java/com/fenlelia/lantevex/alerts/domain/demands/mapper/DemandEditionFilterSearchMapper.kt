/*
 * Builds the location search type used when editing a demand. It works either from the demand's
 * stored filter or from the current filter combined with a newly chosen location. Both paths
 * return a Locations.WithDescription value. The first path derives the location level from
 * whichever location field of the demand is filled, starting with the most specific.
 */
package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.LocationDemandDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.Longitude

class DemandEditionFilterSearchMapper {

    /**
     * Coordinates come from the demand filter's latitude and longitude as they stand. A null
     * description becomes an empty string rather than null.
     */
    fun searchTypeFromDemand(demandDomainModel: DemandDomainModel): FilterSearchType =
        FilterSearchType.Locations.WithDescription(
            coordinate = CoordinateDomainModel(
                latitude = Latitude(demandDomainModel.filter.latitude),
                longitude = Longitude(demandDomainModel.filter.longitude),
            ),
            locationCodes = LocationsDomainModel(
                demandDomainModel.filter.locations.toStringLocation()
            ),
            description = demandDomainModel.filter.locations.toStringDescription() ?: "",
            locationLevel = demandDomainModel.filter.locations.toFilterLocationLevel()
        )

    /**
     * Coordinates and description come from the current filter when it has them. The new location
     * supplies location codes and level, and its value is used when the filter has no description.
     */
    fun searchTypeFromLocations(filters: FilterDomainModel, locations: LocationDomainModel): FilterSearchType =
        FilterSearchType.Locations.WithDescription(
            coordinate = CoordinateDomainModel(
                latitude = Latitude(filters.searchType.toLatitude().toDoubleOrDefault()),
                longitude = Longitude(filters.searchType.toLongitude().toDoubleOrDefault())
            ),
            locationCodes = LocationsDomainModel(locations.key),
            description = filters.searchType.toDescription() ?: locations.value,
            locationLevel = FilterLocationLevelDomainModel(locations.locationLevel)
        )

    /**
     * Checks the fields from most specific to least and stops at the first non-empty one. With
     * neighbourhood empty and district and province both filled, the level is DISTRICT. When all
     * four are empty, the shared default level is used.
     */
    private fun LocationDemandDomainModel.toFilterLocationLevel() = when {
        neighbourhood.isNotEmpty() -> FilterLocationLevelDomainModel(LocationLevel.NEIGHBORHOODS)

        district.isNotEmpty() -> FilterLocationLevelDomainModel(LocationLevel.DISTRICT)

        // A filled locality maps to the MUNICIPALITY level.
        locality.isNotEmpty() -> FilterLocationLevelDomainModel(LocationLevel.MUNICIPALITY)

        province.isNotEmpty() -> FilterLocationLevelDomainModel(LocationLevel.PROVINCE)

        else -> FilterLocationLevelDomainModel.default
    }
}
