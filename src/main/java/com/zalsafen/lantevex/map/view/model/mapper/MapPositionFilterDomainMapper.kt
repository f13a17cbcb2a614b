/*
 * Writes a map position reported by the map back into a filter: map routes each
 * MapPositionDomainModel variant to a helper that returns the resulting filter. BoundingBox,
 * Polygon and Poi positions produce a copy that restarts paging at the first map page, sized by
 * zoom.getMaxProperties(), and replaces the search type with one built from the position.
 * Locations and ZipCode positions return the incoming filter untouched.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.fenlelia.lantevex.map.domain.model.MapPositionDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize

class MapPositionFilterDomainMapper {

    /**
     * The when is the return value and has no else, so every MapPositionDomainModel variant must
     * have a branch.
     */
    fun map(
        filter: FilterDomainModel,
        mapPosition: MapPositionDomainModel,
        zoom: FilterZoom
    ): FilterDomainModel = when (mapPosition) {
        is MapPositionDomainModel.Locations -> mapLocations(
            filter, mapPosition, zoom
        )
        is MapPositionDomainModel.BoundingBox -> mapBoundingBox(
            filter, mapPosition, zoom
        )
        is MapPositionDomainModel.ZipCode -> mapZipCode(
            filter, mapPosition, zoom
        )
        is MapPositionDomainModel.Polygon -> mapPolygon(
            filter, mapPosition, zoom
        )
        is MapPositionDomainModel.Poi -> mapPoi(
            filter, mapPosition, zoom
        )
    }

    /**
     * Returns the same filter instance; the position and zoom are ignored.
     */
    private fun mapLocations(
        filter: FilterDomainModel,
        mapPosition: MapPositionDomainModel.Locations,
        zoom: FilterZoom
    ): FilterDomainModel {
        return filter
    }

    /**
     * copy keeps every other filter field. The search coordinate is the box centre, and the zoom
     * is stored as given, so a new zoom also changes the page size.
     */
    private fun mapBoundingBox(
        filter: FilterDomainModel,
        mapPosition: MapPositionDomainModel.BoundingBox,
        zoom: FilterZoom
    ) = filter.copy(
        searchPage = FilterSearchPage.FromMap(
            PageCount.first,
            PageSize(zoom.getMaxProperties())
        ),
        searchType = FilterSearchType.BoundingBox(
            coordinate = mapPosition.boundingBox.getCenter(),
            boundingBox = mapPosition.boundingBox,
            zoom = zoom
        )
    )

    /**
     * Like mapLocations, this leaves the filter unchanged.
     */
    private fun mapZipCode(
        filter: FilterDomainModel,
        mapPosition: MapPositionDomainModel.ZipCode,
        zoom: FilterZoom
    ) = filter

    /**
     * A polygon coming from the map always has clustering disabled. Its coordinate is the bounding box
     * centre rather than a polygon vertex.
     */
    private fun mapPolygon(
        filter: FilterDomainModel,
        mapPosition: MapPositionDomainModel.Polygon,
        zoom: FilterZoom
    ) = filter.copy(
        searchPage = FilterSearchPage.FromMap(
            PageCount.first,
            PageSize(zoom.getMaxProperties())
        ),
        searchType = FilterSearchType.Polygonal(
            polygon = mapPosition.value,
            coordinate = mapPosition.boundingBox.getCenter(),
            boundingBox = mapPosition.boundingBox,
            disableClustering = true,
            zoom = zoom
        )
    )

    /**
     * FilterSearchType.Poi takes no zoom here, so zoom only sets the page size. The description
     * survives only if the current search type is already Poi; otherwise orEmpty supplies an empty
     * one.
     */
    private fun mapPoi(
        filter: FilterDomainModel,
        mapPosition: MapPositionDomainModel.Poi,
        zoom: FilterZoom
    ) = filter.copy(
        searchPage = FilterSearchPage.FromMap(
            PageCount.first,
            PageSize(zoom.getMaxProperties())
        ),
        searchType = FilterSearchType.Poi(
            coordinate = mapPosition.coordinate,
            boundingBox = mapPosition.boundingBox,
            radius = mapPosition.radius,
            description = (filter.searchType as? FilterSearchType.Poi)?.description.orEmpty()
        )
    )


}
