/*
 * Turns a described location search type into the view model for a demand's location. The
 * coordinate and location codes go through the two injected mappers, and the description text is
 * carried unchanged.
 */
package com.zalsafen.lantevex.demands.domain.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsDomainViewMapper

class LocationsWithDescriptionToDemandLocationViewMapper(
    private val coordinateDomainViewMapper: CoordinateDomainViewMapper,
    private val locationsDomainViewMapper: LocationsDomainViewMapper
) {

    fun map(
        searchType: FilterSearchType.Locations.WithDescription
    ): DemandLocationViewModel {
        return searchType.map()
    }

    /**
     * Written as an extension so the search type's properties read directly; the public map only
     * forwards to it.
     */
    private fun FilterSearchType.Locations.WithDescription.map(): DemandLocationViewModel {
        return DemandLocationViewModel(
            coordinate = coordinateDomainViewMapper.map(coordinate),
            locationCodes = locationsDomainViewMapper.map(locationCodes),
            description = description
        )
    }
}
