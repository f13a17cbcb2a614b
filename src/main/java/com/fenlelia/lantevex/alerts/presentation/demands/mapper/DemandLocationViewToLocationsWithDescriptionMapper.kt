/*
 * Implements DemandLocationViewToLocationsWithDescription by turning a DemandLocationViewModel
 * into a FilterSearchType.Locations.WithDescription. The public map only delegates to a private
 * extension. That extension converts the coordinate and the location list through the two injected
 * mappers and copies the description unchanged.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.mapper

import com.zalsafen.lantevex.demands.view.DemandLocationViewToLocationsWithDescription
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsViewDomainMapper

class DemandLocationViewToLocationsWithDescriptionMapper(
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
    private val locationsViewDomainMapper: LocationsViewDomainMapper
) : DemandLocationViewToLocationsWithDescription {

    override fun map(demandLocation: DemandLocationViewModel): FilterSearchType.Locations.WithDescription =
        demandLocation.toDomain()

    /**
     * The level is not read from the view model; it is always
     * FilterLocationLevelDomainModel.default. A location that went through
     * LocationsWithDescriptionToDemandLocationViewMapper and back therefore loses its original
     * level.
     */
    private fun DemandLocationViewModel.toDomain(): FilterSearchType.Locations.WithDescription =
        FilterSearchType.Locations.WithDescription(
            coordinate = coordinateViewDomainMapper.map(coordinate),
            locationCodes = locationsViewDomainMapper.map(locations),
            description = description,
            locationLevel = FilterLocationLevelDomainModel.default
        )
}
