/*
 * Rebuilds a described location search type for editing a demand, either from a stored demand's
 * filter or from a newly picked location paired with an existing filter's coordinates. Both paths
 * return FilterSearchType.Locations.WithDescription. On the demand path, the location level comes
 * from which parts of the demand's location are filled.
 */
package com.zalsafen.lantevex.demands.domain.mapper

import com.zalsafen.lantevex.base.domain.enums.LocationLevel
import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.demands.domain.model.DemandDomainModel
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
     * Uses the demand filter's stored latitude and longitude as they are. A null result from
     * toStringDescription becomes an empty description, and the level comes from
     * toFilterLocationLevel below.
     */
    fun searchTypeFromDemand(demandDomainModel: DemandDomainModel): FilterSearchType {
        return FilterSearchType.Locations.WithDescription(
            coordinate = CoordinateDomainModel(
                Latitude(demandDomainModel.filter.latitude),
                Longitude(demandDomainModel.filter.longitude)
            ),
            locationCodes = LocationsDomainModel(demandDomainModel.filter.locations.toStringLocation()),
            description = demandDomainModel.filter.locations.toStringDescription() ?: "",
            filterLocationLevel = demandDomainModel.filter.locations.toFilterLocationLevel()
        )
    }

    fun searchTypeFromLocations(filters: FilterDomainModel, locations: LocationDomainModel): FilterSearchType {
        return FilterSearchType.Locations.WithDescription(
            coordinate = CoordinateDomainModel(
                Latitude(filters.searchType.toLatitude().toDoubleOrDefault()),
                Longitude(filters.searchType.toLongitude().toDoubleOrDefault())
            ),
            locationCodes = LocationsDomainModel(locations.key),
            description = locations.value,
            filterLocationLevel = FilterLocationLevelDomainModel(locations.locationLevel)
        )
    }

    private fun LocationDemandDomainModel.toFilterLocationLevel(): FilterLocationLevelDomainModel {
        // Picks the most specific filled part, checking neighbourhood, then district, locality and
        // province. For example, empty neighbourhood and district with locality and province set
        // yields MUNICIPALITY.
        when {
            neighbourhood.isNotEmpty() -> return FilterLocationLevelDomainModel(LocationLevel.NEIGHBORHOODS)
            district.isNotEmpty() -> return FilterLocationLevelDomainModel(LocationLevel.DISTRICT)
            locality.isNotEmpty() -> return FilterLocationLevelDomainModel(LocationLevel.MUNICIPALITY)
            province.isNotEmpty() -> return FilterLocationLevelDomainModel(LocationLevel.PROVINCE)
        }
        // Reached only when all four parts are empty.
        return FilterLocationLevelDomainModel.default
    }
}
