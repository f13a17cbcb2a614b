/*
 * Loads property search results for the list or map screens and decorates them before returning.
 * When the filter's search type has a bounding box the map repository runs the search, otherwise
 * the list repository does, and getAllProperties feeds repository placeholders into the same path.
 * Every path ends in handleProperties, which records the page, may insert an orientation info
 * entry, applies favorite and viewed status, attaches the repository's current index and
 * segmentation data, and caches the result unless told not to. The repository holds the current
 * index and page, so setCurrentIndex changes indexSelected on every later result.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.FilterOrientations
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.logger.DuplicateRequestLogger
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.properties.common.domain.model.OrientationFilterInfoEntryPointDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.model.getCurrentPage
import com.zalsafen.lantevex.properties.domain.service.PropertiesDataLayerBuilderService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemFavoriteService
import com.zalsafen.lantevex.properties.domain.service.SetPropertyItemViewedService
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository

/**
 * Coordinates the repositories and per-item services; it keeps no state of its own beyond its
 * collaborators.
 */
class GetPropertiesUseCase(
    private val propertiesRepository: PropertiesRepository,
    private val mapSearchRepository: MapSearchRepository,
    private val setPropertyItemFavoriteService: SetPropertyItemFavoriteService,
    private val setPropertyItemViewedService: SetPropertyItemViewedService,
    private val propertiesPaginateService: PropertiesPaginateService,
    private val propertiesDataLayerBuilderService: PropertiesDataLayerBuilderService,
    private val duplicateRequestLogger: DuplicateRequestLogger
) : UseCase() {

    fun setCurrentIndex(index: Int) {
        propertiesRepository.setCurrentIndex(index)
    }

    suspend fun getAllProperties(filter: FilterDomainModel): PropertiesDomainModel {
        return execute {
            // Placeholders are handled as page 1 and are saved to memory like a real page, because
            // skipSaveCache is false here.
            val placeholders = propertiesRepository.allPlaceholders()
            handleProperties(
                properties = placeholders,
                page = FIRST_PAGE,
                filter = filter,
                skipSaveCache = false
            )
        }
    }

    suspend fun getPropertiesForListView(
        propertiesRequest: PropertiesRequestDomainModel,
        filter: FilterDomainModel,
        skipSaveCache: Boolean = false
    ): PropertiesDomainModel = execute {
        propertiesPaginateService.shouldLoadMoreProperties(
            index = propertiesRequest.propertiesIndex,
            loadedProperties = propertiesRepository.totalPropertiesLoaded(),
            totalProperties = propertiesRepository.totalProperties()
        )

        // The page is derived from the requested index and used both in the query filter and as
        // the page recorded in the repository.
        val page = propertiesRequest.propertiesIndex.getCurrentPage()
        // copy leaves the caller's filter untouched; only the returned filter carries the
        // list-sized search page for this request.
        val updatedFilter = filter.copy(
            searchPage = FilterSearchPage.FromList(
                page = page,
                size = PageSize.DefaultList
            )
        )

        getProperties(updatedFilter, page.value, skipSaveCache)
    }

    private suspend fun getProperties(
        updatedFilter: FilterDomainModel,
        page: Int,
        skipSaveCache: Boolean
    ): PropertiesDomainModel {
        // The search type alone picks the source. With a bounding box the map search runs, and
        // without one the list query runs, both with the same page and cache flag.
        return if (updatedFilter.searchType.hasBoundingBox()) {
            getPropertiesBoundingBox(updatedFilter, page = page, skipSaveCache)
        } else {
            getPropertiesList(updatedFilter, page = page, skipSaveCache)
        }
    }

    fun clearProperties() {
        propertiesRepository.clearProperties()
    }

    fun getPropertyById(id: String): PropertyItemDomainModel? {
        return propertiesRepository.getPropertyById(id)
    }

    private suspend fun getPropertiesList(
        filter: FilterDomainModel,
        page: Int,
        skipSaveCache: Boolean
    ): PropertiesDomainModel {
        val properties = propertiesRepository.getProperties(filter)

        // Only the list path reports to the duplicate request logger; bounding box searches are
        // not intercepted.
        duplicateRequestLogger.intercept(
            DuplicateRequestLogger.Placeholders("GetPropertiesUseCase")
        )

        val propertiesWithDataLayer = handleProperties(
            properties = properties,
            page = page,
            filter = filter,
            skipSaveCache = skipSaveCache
        )

        return propertiesWithDataLayer
    }

    private suspend fun getPropertiesBoundingBox(
        filter: FilterDomainModel,
        page: Int,
        skipSaveCache: Boolean
    ): PropertiesDomainModel {
        val propertiesBoundingBox = mapSearchRepository.boundingBoxSearch(filter)
        val propertiesBoundingBoxWithDataLayer = handleProperties(
            properties = propertiesBoundingBox,
            page = page,
            filter,
            skipSaveCache
        )

        return propertiesBoundingBoxWithDataLayer
    }

    private suspend fun handleProperties(
        properties: PropertiesDomainModel,
        page: Int,
        filter: FilterDomainModel,
        skipSaveCache: Boolean
    ): PropertiesDomainModel {
        // The page is recorded before the items are built, so it is set even when the cache save
        // is skipped.
        propertiesRepository.setCurrentPage(page)

        // The entry is added only when the filter has orientations and the list lacks it, so
        // handling an already decorated list does not add a second one.
        var propertiesList = if (filter.orientations.isNotEmpty() &&
            !properties.searchItemDomainModel.contains(OrientationFilterInfoEntryPointDomainModel)
        ) {
            val position = findFilterOrientationIndex(
                orientations = filter.orientations,
                propertiesList = properties.searchItemDomainModel
            )

            // With matches at indices 1 and 4, position is 4 and the entry goes in at index 5,
            // right after the last match. With no match it goes in at index 0.
            position?.let {
                properties.searchItemDomainModel.toMutableList().apply {
                    add(
                        position + 1,
                        OrientationFilterInfoEntryPointDomainModel
                    )
                }.toList()
            } ?: properties.searchItemDomainModel.toMutableList().apply {
                add(0, OrientationFilterInfoEntryPointDomainModel)
            }.toList()
        } else {
            properties.searchItemDomainModel
        }

        // Favorite status is applied first and viewed status second. Each pass returns a new list,
        // and items that are not properties pass through as they are.
        propertiesList = applyFavoriteStatus(propertiesList)
        propertiesList = applyIsViewedStatus(propertiesList)

        // indexSelected comes from the repository, not from the incoming model. Segmentation data
        // is rebuilt from the incoming model's data, not from the decorated list.
        val propertiesModel = properties.copy(
            searchItemDomainModel = propertiesList,
            indexSelected = propertiesRepository.getCurrentIndex(),
            segmentationData = propertiesDataLayerBuilderService.build(properties.segmentationData)
        )

        // With skipSaveCache true the model is returned but the memory copy keeps its previous
        // contents.
        if (!skipSaveCache) {
            propertiesRepository.savePropertiesToMemory(propertiesModel)
        }

        return propertiesModel
    }

    // Index of the last property whose orientation matches one of the filter orientations
    private fun findFilterOrientationIndex(
        orientations: List<FilterOrientations>,
        propertiesList: List<SearchItemDomainModel>
    ): Int? {
        // indexOfLast gives -1 when nothing matches, and takeIf turns that into null, which sends
        // the caller to insert at index 0.
        return propertiesList
            .indexOfLast {
                // Items that are not properties cast to null, so an empty orientation string is
                // looked up for them.
                FilterOrientations.from((it as? PropertyItemDomainModel)?.orientation.orEmpty()) in orientations
            }.takeIf { it != -1 }
    }

    private suspend fun applyFavoriteStatus(
        propertiesList: List<SearchItemDomainModel>
    ): List<SearchItemDomainModel> {
        // The service is called once per property item, in list order, and the list keeps its
        // positions.
        return propertiesList.map { property ->
            if (property is PropertyItemDomainModel) {
                setPropertyItemFavoriteService.setPropertyItemFavoriteStatus(property)
            } else {
                property
            }
        }
    }

    private suspend fun applyIsViewedStatus(
        properties: List<SearchItemDomainModel>
    ): List<SearchItemDomainModel> {
        return properties.map { property ->
            if (property is PropertyItemDomainModel) {
                // The viewed service receives items that already carry the favorite status from
                // the previous pass.
                setPropertyItemViewedService.setPropertyItemViewed(property)
            } else {
                property
            }
        }
    }

    companion object {
        /**
         * Page number given to placeholder results in getAllProperties.
         */
        private const val FIRST_PAGE = 1
    }
}
