/*
 * Builds a `FilterSearchType.Locations.WithDescription` from a demand location view model. The
 * coordinate and the locations go through their injected view-to-domain mappers, and the
 * description is passed through unchanged.
 */
package com.zalsafen.lantevex.demands.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsViewDomainMapper

class DemandLocationViewToLocationsWithDescriptionMapper(
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
    private val locationsViewDomainMapper: LocationsViewDomainMapper
) {
    fun map(demandLocation: DemandLocationViewModel) = with(demandLocation) {
        toDomain(this)
    }

    /**
     * The location level is always `FilterLocationLevelDomainModel.default`, because the view
     * model carries no level of its own to map.
     */
    private fun toDomain(demandLocation: DemandLocationViewModel) = FilterSearchType.Locations.WithDescription(
        coordinateViewDomainMapper.map(demandLocation.coordinate),
        locationsViewDomainMapper.map(demandLocation.locations),
        demandLocation.description,
        FilterLocationLevelDomainModel.default
    )
}
