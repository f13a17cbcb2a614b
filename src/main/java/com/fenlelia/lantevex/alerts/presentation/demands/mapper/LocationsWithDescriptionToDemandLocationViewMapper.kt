/*
 * Implements LocationsWithDescriptionToDemandLocationView, the reverse of
 * DemandLocationViewToLocationsWithDescriptionMapper. The coordinate and location codes go through
 * the injected mappers, and the description is copied unchanged. The search type's locationLevel
 * is not carried into the view model. Mapping the result back therefore produces the default
 * level, not the original one.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.mapper

import com.zalsafen.lantevex.demands.view.LocationsWithDescriptionToDemandLocationView
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateDomainViewMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsDomainViewMapper

class LocationsWithDescriptionToDemandLocationViewMapper(
    private val coordinateDomainViewMapper: CoordinateDomainViewMapper,
    private val locationsDomainViewMapper: LocationsDomainViewMapper
) : LocationsWithDescriptionToDemandLocationView {

    override fun map(searchType: FilterSearchType.Locations.WithDescription): DemandLocationViewModel =
        searchType.toView()

    private fun FilterSearchType.Locations.WithDescription.toView(): DemandLocationViewModel =
        DemandLocationViewModel(
            coordinate = coordinateDomainViewMapper.map(coordinate),
            locations = locationsDomainViewMapper.map(locationCodes),
            description = description
        )
}
