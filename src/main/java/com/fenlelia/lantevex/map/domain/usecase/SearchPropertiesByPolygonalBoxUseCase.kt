/*
 * Rebuilds the current filter for a polygon on the map by overriding processCurrentFilter of
 * SearchPropertiesMapUseCase. A commuting-time search stays a commuting-time search with new
 * geometry, while any other search type becomes a plain polygonal search.
 */
package com.fenlelia.lantevex.map.domain.usecase

import com.fenlelia.lantevex.map.domain.model.LantevexMapDomainModel
import com.fenlelia.lantevex.map.domain.repository.MapRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

class SearchPropertiesByPolygonalBoxUseCase(
    getFilterUseCase: GetFilterUseCase,
    saveFilterUseCase: SaveFilterUseCase,
    mapRepository: MapRepository
) : SearchPropertiesMapUseCase<LantevexMapDomainModel.Polygonal>(
    getFilterUseCase = getFilterUseCase,
    saveFilterUseCase = saveFilterUseCase,
    mapRepository = mapRepository
) {
    override suspend fun processCurrentFilter(
        filter: FilterDomainModel,
        domainModel: LantevexMapDomainModel.Polygonal,
        searchPage: FilterSearchPage.FromMap
    ): FilterDomainModel {

        // The is check smart-casts filter.searchType, so its commuting time, transport method and
        // description can be read directly in the branch below.
        val newFilterSearchType =
            if (filter.searchType is FilterSearchType.CommutingTime) {
                // Coordinate, bounding box, zoom and polygon come from the map model, while the
                // commute settings and description come from the old search. For example, a
                // commuting search keeps its time and transport method even though its polygon is
                // replaced.
                FilterSearchType.CommutingTime(
                    coordinate = domainModel.coordinates,
                    boundingBox = domainModel.boundingBox,
                    zoom = domainModel.zoom,
                    polygon = domainModel.polygon,
                    timeCommuting =
                    filter.searchType
                        .timeCommuting,
                    transportMethodCommuting =
                    filter.searchType
                        .transportMethodCommuting,
                    description = filter.searchType
                        .description
                )
            } else {
                // disableClustering is always false on this path, so a polygon arriving here keeps
                // clustering.
                FilterSearchType.Polygonal(
                    coordinate = domainModel.coordinates,
                    boundingBox = domainModel.boundingBox,
                    disableClustering = false,
                    zoom = domainModel.zoom,
                    polygon = domainModel.polygon
                )
            }

        // Only searchPage and searchType change. On the non-commuting path no description is
        // passed to Polygonal, so the old search type's description is not carried into it.
        return filter.copy(
            searchPage = searchPage,
            searchType = newFilterSearchType
        )
    }
}
