/*
 * Rewrites a filter's search page and search type so they match the current map position.
 * BoundingBox, Poi and Polygon positions produce a copy with both fields replaced and every other
 * filter field kept. Locations and ZipCode positions return the filter exactly as given. The zoom
 * argument sets the page size and is stored in the BoundingBox and Polygonal search types.
 */
package com.fenlelia.lantevex.map.domain.mapper

import com.fenlelia.lantevex.map.domain.model.MapPositionDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize

class MapPositionFilterDomainMapper {

    /**
     * Returns either the same filter instance or a copy of it, so the caller's filter object is
     * never modified.
     */
    fun map(
        filter: FilterDomainModel,
        mapPosition: MapPositionDomainModel,
        zoom: FilterZoom
    ): FilterDomainModel {
        // Every map search restarts at the first page, sized to the zoom's getMaxProperties(). It is
        // built once and shared by the three branches that replace the search type.
        val page = FilterSearchPage.FromMap(
            PageCount.first,
            PageSize(zoom.getMaxProperties())
        )
        // BoundingBox and Polygonal take the bounding box center as their coordinate, while Poi
        // keeps the position's own coordinate and radius. Poi reuses the description only when the
        // current search type is already a Poi, otherwise it falls back to blank. Polygonal always
        // turns clustering off. With no else branch, this when covers every MapPositionDomainModel
        // subtype, so adding a new subtype will not compile until it is handled here.
        return when (mapPosition) {
            is MapPositionDomainModel.Locations -> filter
            is MapPositionDomainModel.BoundingBox -> filter.copy(
                searchPage = page,
                searchType = FilterSearchType.BoundingBox(
                    coordinate = mapPosition.boundingBox.getCenter(),
                    boundingBox = mapPosition.boundingBox,
                    zoom = zoom,
                )
            )

            is MapPositionDomainModel.Poi -> filter.copy(
                searchPage = page,
                searchType = FilterSearchType.Poi(
                    coordinate = mapPosition.coordinate,
                    boundingBox = mapPosition.boundingBox,
                    radius = mapPosition.radius,
                    description = (filter.searchType as? FilterSearchType.Poi)?.description ?: "",
                )
            )

            is MapPositionDomainModel.Polygon -> filter.copy(
                searchPage = page,
                searchType = FilterSearchType.Polygonal(
                    polygon = mapPosition.value,
                    coordinate = mapPosition.boundingBox.getCenter(),
                    boundingBox = mapPosition.boundingBox,
                    disableClustering = true,
                    zoom = zoom,
                )
            )

            is MapPositionDomainModel.ZipCode -> filter
        }
    }
}
