/*
 * Turns a map position into a property search for the map screen. The stored filter is read and
 * merged with the position. The merged filter is saved only for some search types, and then sent
 * either to a list search or to a bounding-box search. Each path sets the search's page on the
 * shared results service before mapping the raw results, and returns the mapped list together with
 * the filter that was searched.
 */
package com.zalsafen.lantevex.map.domain.usecase

import com.fenlelia.lantevex.map.domain.model.MapPositionDomainModel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.logger.DuplicateRequestLogger
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.map.domain.model.MapPropertiesDomainModel
import com.zalsafen.lantevex.map.view.model.mapper.MapPositionFilterDomainMapper
import com.zalsafen.lantevex.properties.common.domain.service.OnPropertiesResultService
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository

class GetPropertiesForMapUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val propertiesRepository: PropertiesRepository,
    private val mapSearchRepository: MapSearchRepository,
    private val onPropertiesResultService: OnPropertiesResultService,
    private val mapPositionFilterDomainMapper: MapPositionFilterDomainMapper,
    private val mapBoundingBoxHandler: MapBoundingBoxHandler,
    private val duplicateRequestLogger: DuplicateRequestLogger
) : UseCase() {

    suspend fun getProperties(mapPosition: MapPositionDomainModel) = execute {

        // This stored filter is kept apart from the merged one, because the polygon check below
        // compares the new position against it.
        val filter = getFilterUseCase.getFilter()
        val newMapFilter = mapPositionFilterDomainMapper.map(
            filter,
            mapPosition,
            mapPosition.zoom()
        )

        // This check is based on the stored filter's search type, not on the merged filter's.
        val hasDifferentPolygonal = hasDifferentPolygonal(filter, mapPosition)

        // The saved filter is the merged one before polygon preparation, while the search below
        // uses the prepared one.
        saveFilter(newMapFilter, hasDifferentPolygonal)

        doSearch(preparePolygonal(newMapFilter))
    }

    /**
     * Returns true unless the stored filter is Polygonal or CommutingTime. For those two, it is
     * false only when the position is a Polygon whose value equals the stored polygon. If the
     * position is not a Polygon, the safe cast gives null, which is then compared with the stored
     * polygon.
     */
    private fun hasDifferentPolygonal(filter: FilterDomainModel, mapPositionDomainModel: MapPositionDomainModel): Boolean {
        var hasBeenChanged = true
        when (filter.searchType) {
            is FilterSearchType.Polygonal -> {
                hasBeenChanged = (mapPositionDomainModel as? MapPositionDomainModel.Polygon)?.value != filter.searchType.polygon
            }

            is FilterSearchType.CommutingTime -> {
                hasBeenChanged = (mapPositionDomainModel as? MapPositionDomainModel.Polygon)?.value != filter.searchType.polygon
            }

            else -> Unit
        }

        return hasBeenChanged
    }

    private fun preparePolygonal(filter: FilterDomainModel): FilterDomainModel {
        return mapBoundingBoxHandler.preparePolygonalSearch(filter)
    }

    private suspend fun saveFilter(search: FilterDomainModel, hasDifferentPolygonal: Boolean) {
        // The when has no else branch, so a new FilterSearchType needs a branch here. BoundingBox
        // is always saved, Polygonal and CommutingTime are saved only when the polygon changed,
        // and all other types are never saved.
        val saveSearch = when (search.searchType) {
            is FilterSearchType.Polygonal -> hasDifferentPolygonal
            is FilterSearchType.CommutingTime -> hasDifferentPolygonal
            is FilterSearchType.BoundingBox -> true
            FilterSearchType.Locations.DefaultSpain -> false
            is FilterSearchType.Locations.WithDescription -> false
            is FilterSearchType.Text -> false
            is FilterSearchType.Poi -> false
            is FilterSearchType.ZipCode -> false
            FilterSearchType.Empty -> false
        }

        if (saveSearch) {
            saveFilterUseCase.saveFilter(search)
        }
    }

    private suspend fun doSearch(search: FilterDomainModel): MapPropertiesDomainModel {
        // Only Locations and ZipCode go through the properties repository. Every other type, Text
        // and Empty included, uses the bounding-box search.
        return when (search.searchType) {
            is FilterSearchType.Polygonal,
            is FilterSearchType.CommutingTime,
            is FilterSearchType.BoundingBox,
            is FilterSearchType.Poi -> {
                getPropertiesBoundingBox(search)
            }

            is FilterSearchType.Locations,
            is FilterSearchType.ZipCode -> {
                getPropertiesList(search)
            }

            is FilterSearchType.Text,
            FilterSearchType.Empty -> {
                getPropertiesBoundingBox(search)
            }
        }
    }

    private suspend fun getPropertiesList(search: FilterDomainModel): MapPropertiesDomainModel {
        val properties = propertiesRepository.getProperties(search)
        // The duplicate-request logger is called only on this list path.
        duplicateRequestLogger.intercept(DuplicateRequestLogger.Placeholders("GetPropertiesForMapUseCase"))
        // The page is set before map is called, so the shared service holds this search's page
        // while it maps these results.
        onPropertiesResultService.setPage(search.searchPage.page.value)
        val listProperty = onPropertiesResultService.map(properties)
        return MapPropertiesDomainModel(search, listProperty)
    }

    private suspend fun getPropertiesBoundingBox(search: FilterDomainModel): MapPropertiesDomainModel {
        val properties = mapSearchRepository.boundingBoxSearch(search)
        // This follows the same page-then-map order as the list path.
        onPropertiesResultService.setPage(search.searchPage.page.value)
        val listProperty = onPropertiesResultService.map(properties)
        return MapPropertiesDomainModel(search, listProperty)
    }
}
