/*
 * Finds the next property in a browsed result list and loads its full detail. getNextProperty
 * reads the active filter and the next index. It then takes the item from the loaded list, or
 * fetches the page that holds the index, by bounding-box map search or by list search depending on
 * the filter's search type. Both fetch paths record the page and pass results through
 * onPropertiesResultService before the item is picked by its offset within that page.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.logger.DuplicateRequestLogger
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.common.domain.service.OnPropertiesResultService
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.map.data.repository.MapSearchRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.mapper.PropertyItemRequestDomainMapper
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService

class GetNextPropertyUseCase(
    private val getPropertyDetailService: GetPropertyDetailService,
    private val propertiesRepository: PropertiesRepository,
    private val getFilterUseCase: GetFilterUseCase,
    private val mapSearchRepository: MapSearchRepository,
    private val onPropertiesResultService: OnPropertiesResultService,
    private val propertyItemRequestDomainMapper: PropertyItemRequestDomainMapper,
    private val duplicateRequestLogger: DuplicateRequestLogger,
) : UseCase() {

    suspend fun getNextProperty(): PropertyDetailDomainModel = execute {
        val filter = getFilterUseCase.getFilter()
        val nextIndex = propertiesRepository.nextIndex()
        val propertyItemDomainModel = getPropertyByIndex(nextIndex, filter)
        // The list position is read after getPropertyByIndex has set the current index, so it
        // reflects the item just chosen.
        getPropertyDetailService.getProperty(propertyItemRequestDomainMapper.map(propertyItemDomainModel.propertyKey))
            .copy(
                listPosition = propertiesRepository.propertyListPosition()
            )
    }

    private suspend fun getPropertyByIndex(
        index: Int,
        filterDomainModel: FilterDomainModel
    ) = execute {
        // An item counts as loaded only when the index is below the loaded total and its
        // titleDescription is not blank; otherwise the page is fetched again.
        if (existElementInListWithIndex(index)) {
            propertiesRepository.getPropertyByIndex(index).also {
                propertiesRepository.setCurrentIndex(index)
            }
        } else {
            getPropertyWhenNotExistInList(index, filterDomainModel)
        }
    }

    private suspend fun getPropertyWhenNotExistInList(
        index: Int,
        filterDomainModel: FilterDomainModel
    ) = execute {
        // For example, with a page size of 20, index 45 gives page 3.
        val page = getCurrentPage(index)
        val newFilterDomainModel = completeFilters(filterDomainModel, page)
        val properties = if (newFilterDomainModel.searchType.hasBoundingBox()) {
            getNextPageBoundingBox(newFilterDomainModel, page)
        } else {
            getNextPagePropertiesList(newFilterDomainModel, page)
        }
        getPropertyByIndexInPropertiesList(properties, index)
    }

    /**
     * Sets the page count while keeping the filter's own page size.
     */
    private fun completeFilters(filterDomainModel: FilterDomainModel, page: Int) =
        filterDomainModel.copy(
            searchPage = FilterSearchPage.FromList(
                PageCount(page),
                filterDomainModel.searchPage.size
            )
        )

    private suspend fun getNextPageBoundingBox(
        newFilter: FilterDomainModel,
        page: Int
    ) = execute {
        // Bounding-box search swaps in PageSize.defaultList as the size but keeps the page count
        // set by completeFilters.
        val filter = newFilter.copy(
            searchPage = FilterSearchPage.FromList(
                newFilter.searchPage.page,
                PageSize.defaultList
            )
        )
        // The page is recorded after the search returns and before the result is mapped.
        mapSearchRepository.boundingBoxSearch(filter).also {
            onPropertiesResultService.setPage(page)
        }.let {
            onPropertiesResultService.map(it)
        }
    }

    private suspend fun getNextPagePropertiesList(
        newFilter: FilterDomainModel,
        page: Int
    ) = execute {
        propertiesRepository.getProperties(newFilter).also {
            // Tags the intercepted request with this use case's name.
            duplicateRequestLogger.intercept(DuplicateRequestLogger.Placeholders("GetNextPropertyUseCase"))
            onPropertiesResultService.setPage(page)
        }.let {
            onPropertiesResultService.map(it)
        }
    }

    /**
     * Picks the item by its offset within the fetched page; with a page size of 20, index 45 reads
     * element 5, and any negative index reads element 0. It also sets the current index to the
     * requested index.
     */
    private fun getPropertyByIndexInPropertiesList(
        propertiesListDomainModel: PropertiesDomainModel,
        index: Int
    ) = propertiesListDomainModel.searchItemDomainModel.getProperties()[
        if (index < 0) 0 else index % PageSize.defaultList.value
    ].also {
        propertiesRepository.setCurrentIndex(index)
    }

    private fun existElementInListWithIndex(index: Int) =
        propertiesRepository.totalPropertiesLoaded() > index &&
            propertiesRepository.getPropertyByIndex(index).titleDescription.isNotBlank()

    private fun getCurrentPage(index: Int): Int {
        // An index of -1 maps to page 0, while index 0 maps to page 1.
        return if (index == -1) {
            0
        } else {
            index / PageSize.defaultList.value + 1
        }
    }
}
