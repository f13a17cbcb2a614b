/*
 * Loads the detail of the property that comes after the current one in a browsed result list.
 * getNextProperty reads the active filter and the repository's next index, and uses the item
 * already held at that index if there is one. Otherwise it works out the page that holds the index
 * and fetches it, by a bounding-box map search or by a list search depending on the filter's
 * search type. It then passes the page and its number to onPropertiesResultService. On either path
 * the index is stored as current in propertiesRepository before the item's key is mapped to a
 * detail request.
 */
package com.zalsafen.lantevex.property.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.logger.DuplicateRequestLogger
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.domain.service.OnPropertiesResultService
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService

class GetNextPropertyUseCase(
    private val getPropertyDetailService: GetPropertyDetailService,
    private val propertiesRepository: PropertiesRepository,
    private val getFilterUseCase: GetFilterUseCase,
    private val mapSearchRepository: MapSearchRepository,
    private val onPropertiesResultService: OnPropertiesResultService,
    private val propertyItemRequestDomainMapper: PropertyItemRequestDomainMapper,
    private val duplicateRequestLogger: DuplicateRequestLogger
) : UseCase() {

    suspend fun getNextProperty(): PropertyDetailDomainModel = execute {
        val filter = getFilterUseCase.getFilter()

        val nextIndex = propertiesRepository.nextIndex()

        val nextCalculatedPropertyItem = getPropertyByIndex(nextIndex, filter)

        val request: PropertyRequestDomainModel.Standard =
            propertyItemRequestDomainMapper.map(nextCalculatedPropertyItem.propertyKey)

        // The list position is read only after getPropertyByIndex has stored the current index, so
        // these two steps must stay in this order.
        val propertyDetailDomainModel = getPropertyDetailService.getProperty(request)
            .copy(
                listPosition = propertiesRepository.propertyListPosition()
            )

        propertyDetailDomainModel
    }

    private suspend fun getPropertyByIndex(
        index: Int,
        filterDomainModel: FilterDomainModel
    ): PropertyItemDomainModel = execute {
        // A cached item is reused only when the loaded count covers the index and the item has a
        // non-blank titleDescription. Any other case falls through to a network page fetch.
        if (existElementInListWithIndex(index)) {
            val property = propertiesRepository.getPropertyByIndex(index)
            propertiesRepository.setCurrentIndex(index)
            property
        } else {
            getPropertyWhenNotExistInList(index, filterDomainModel)
        }
    }

    private suspend fun getPropertyWhenNotExistInList(
        index: Int,
        filterDomainModel: FilterDomainModel
    ): PropertyItemDomainModel = execute {
        // The fetched page is the one that contains index, not the page after the last loaded one.
        // For example, if DefaultList held 20, index 45 would give 45 / 20 + 1 = 3.
        val nextPage = getCurrentPage(index)
        val newFilter = completeFilters(filterDomainModel, nextPage)

        // Searches with a bounding box go through the map repository, and all others go through
        // the properties list endpoint.
        val response = if (newFilter.searchType.hasBoundingBox()) {
            getNextPageBoundingBox(newFilter, nextPage)
        } else {
            getNextPagePropertiesList(newFilter, nextPage)
        }

        getPropertyByIndexInPropertiesList(response, index)
    }

    private fun completeFilters(
        filterDomainModel: FilterDomainModel,
        nextPage: Int
    ): FilterDomainModel {
        return filterDomainModel.copy(
            searchPage = FilterSearchPage.FromList(
                page = PageCount(nextPage),
                size = filterDomainModel.searchPage.size
            )
        )
    }

    private suspend fun getNextPageBoundingBox(
        newFilter: FilterDomainModel,
        nextPage: Int
    ): PropertiesDomainModel = execute {
        // The page number set by completeFilters is kept, but the size is forced to DefaultList.
        // This matches the modulo that later picks the item out of the page.
        val boundingBoxFilter = newFilter.copy(
            searchPage = FilterSearchPage.FromList(
                page = newFilter.searchPage.page,
                size = PageSize.DefaultList
            )
        )
        val searchDomainModel = mapSearchRepository.boundingBoxSearch(boundingBoxFilter)

        // In both fetch paths, setPage is called before map on the search result.
        onPropertiesResultService.setPage(nextPage)
        onPropertiesResultService.map(searchDomainModel)
    }

    private suspend fun getNextPagePropertiesList(
        filterDomainModel: FilterDomainModel,
        page: Int
    ): PropertiesDomainModel = execute {
        val searchDomainModel = propertiesRepository.getProperties(filterDomainModel)
        // The intercept is made after each list request and is tagged with this use case's name.
        duplicateRequestLogger.intercept(
            DuplicateRequestLogger.Placeholders(
                useCase = "GetNextPropertyUseCase"
            )
        )
        onPropertiesResultService.setPage(page)
        onPropertiesResultService.map(searchDomainModel)
    }

    private fun getPropertyByIndexInPropertiesList(
        propertiesListDomainModel: PropertiesDomainModel,
        index: Int
    ): PropertyItemDomainModel {
        // The item at the offset of index within the fetched page is returned. An empty result
        // throws here.
        val propertyNotClean = propertiesListDomainModel.searchItemDomainModel.getProperties()[
            if (index < 0) 0 else index % PageSize.DefaultList.value
        ]
        // A negative index reads offset 0, yet the raw negative value is still what gets stored as
        // the current index.
        propertiesRepository.setCurrentIndex(index)
        return propertyNotClean
    }

    private fun existElementInListWithIndex(index: Int): Boolean {
        return (propertiesRepository.totalPropertiesLoaded() > index) &&
            propertiesRepository.getPropertyByIndex(index).titleDescription.isNotBlank()
    }

    /**
     * Only -1 maps to page 0, and index 0 and up start at page 1. Since Kotlin integer division
     * truncates toward zero, other small negative values such as -2 also give page 1.
     */
    private fun getCurrentPage(currentIndex: Int) =
        if (currentIndex == -1) 0
        else currentIndex / PageSize.DefaultList.value + 1
}
