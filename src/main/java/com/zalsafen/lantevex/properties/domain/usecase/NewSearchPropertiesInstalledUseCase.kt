/*
 * Runs a fresh property search for the installed variant. It resets the list index and the
 * repository cache, then picks one of three search paths by request type. Each path returns the
 * filter together with the properties found. The URL and filter-based paths come from the abstract
 * base class, and the filters-map path is added here.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.mapper.MapBoundingBoxHandler
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel

class NewSearchPropertiesInstalledUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    searchPropertiesByUrlUseCase: SearchPropertiesByUrlUseCase,
    private val searchPropertiesByFiltersMapUseCase: SearchPropertiesByFiltersMapUseCase,
    private val getPropertiesUseCase: GetPropertiesUseCase,
    private val mapBoundingBoxHandler: MapBoundingBoxHandler,
    private val propertiesRepository: PropertiesRepository,
    private val performanceWrapper: PerformanceWrapper
) : NewSearchPropertiesUseCase(
    searchPropertiesByUrlUseCase,
    getPropertiesUseCase,
    mapBoundingBoxHandler,
    getFilterUseCase
) {

    /**
     * Every call first sets the current index to 0 and invalidates the repository cache, all
     * inside a trace named SearchProperties. This way a new search starts from the first index
     * rather than continuing from an earlier search's position or cached data.
     */
    override suspend fun searchProperties(
        propertiesRequest: PropertiesRequestDomainModel
    ): Pair<FilterDomainModel, PropertiesDomainModel> = execute {

        performanceWrapper.trace("SearchProperties") {
            getPropertiesUseCase.setCurrentIndex(0)
            propertiesRepository.invalidateCache()
            // FromUrl and FromFiltersMap each get their own path. Any other request type falls
            // back to the stored filter through doSearchPropertiesFromFilters.
            when (propertiesRequest) {
                is PropertiesRequestDomainModel.FromUrl -> {
                    doSearchPropertiesFromUrl(propertiesRequest)
                }
                is PropertiesRequestDomainModel.FromFiltersMap -> {
                    doSearchPropertiesFromExtras(propertiesRequest)
                }
                else -> {
                    doSearchPropertiesFromFilters(propertiesRequest)
                }
            }
        }
    }

    /**
     * Unpacks the filters-map response into the same filter-and-properties pair the other two
     * paths return.
     */
    private suspend fun doSearchPropertiesFromExtras(
        propertiesRequest: PropertiesRequestDomainModel.FromFiltersMap
    ): Pair<FilterDomainModel, PropertiesDomainModel> {
        val response = searchPropertiesByFiltersMapUseCase.searchByFiltersMap(propertiesRequest)
        return Pair(
            response.filter,
            response.properties
        )
    }
}
