/*
 * Runs a property search from a filters map. It builds a suggest query from the map's city and
 * region, resolves it through the suggest use case, and maps the request, the suggestions and the
 * user id into a filter. Properties are then fetched for that filter and passed through
 * favorite/viewed checking and segmentation building. The handled result is stored in the
 * repository and its filter saved before being returned; each step depends on the one before it.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.logger.DuplicateRequestLogger
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.properties.domain.model.FilterFromMapDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesByExtrasDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.model.mapper.FilterFromMapDomainMapper
import com.zalsafen.lantevex.properties.domain.service.PropertiesDataLayerBuilderService
import com.zalsafen.lantevex.properties.domain.service.PropertyItemCheckFavoriteAndViewedService
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.domain.usecase.DoSuggestSearchUseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class SearchPropertiesByFiltersMapUseCase(
    private val propertiesRepository: PropertiesRepository,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val filterFromMapDomainMapper: FilterFromMapDomainMapper,
    private val userDataRepository: UserDataRepository,
    private val doSuggestSearchUseCase: DoSuggestSearchUseCase,
    private val propertyItemCheckFavoriteAndViewedService: PropertyItemCheckFavoriteAndViewedService,
    private val propertiesDataLayerBuilderService: PropertiesDataLayerBuilderService,
    private val duplicateRequestLogger: DuplicateRequestLogger
) : UseCase() {

    suspend fun searchByFiltersMap(
        propertiesRequest: PropertiesRequestDomainModel.FromFiltersMap
    ): PropertiesByExtrasDomainModel = execute {
        // The suggest search runs on every call, even when getSuggestText yields an empty string
        // because city or region is missing.
        val suggestItemDomainModel = doSuggestSearchUseCase.search(getSuggestText(propertiesRequest.extras))
        val filter = getFilter(propertiesRequest, suggestItemDomainModel)
        val propertiesResponseDomainModel = propertiesRepository.getProperties(filter)
        // Reached only if getProperties returned without throwing, so it runs once per successful
        // fetch.
        this@SearchPropertiesByFiltersMapUseCase.duplicateRequestLogger.intercept(DuplicateRequestLogger.Placeholders("searchByFiltersMap"))
        val propertiesByExtras = PropertiesByExtrasDomainModel(filter, propertiesResponseDomainModel)
        val handledPropertiesByExtras = handleProperties(propertiesByExtras)

        // Stores the handled list, not the raw response, so stored items carry the favorite/viewed
        // results.
        propertiesRepository.setProperties(handledPropertiesByExtras.properties)
        // Saved after the properties are stored; if either call throws, nothing is returned to the
        // caller.
        saveFilterUseCase.saveFilter(handledPropertiesByExtras.filter)

        handledPropertiesByExtras
    }

    /**
     * Returns a copy in which only the property list and segmentationData are replaced. The filter and
     * the other response fields stay as they were.
     */
    private suspend fun handleProperties(
        propertiesByExtras: PropertiesByExtrasDomainModel
    ): PropertiesByExtrasDomainModel = execute {
        // The flat list comes from getProperties on the search model and is replaced as a whole by
        // the service's result.
        val propertiesWithCheckedFavoriteAndViewed =
            propertyItemCheckFavoriteAndViewedService.handleProperties(propertiesByExtras.properties.searchItemDomainModel.getProperties())
        val properties = propertiesByExtras.properties.copy(
            searchItemDomainModel = propertiesWithCheckedFavoriteAndViewed,
            segmentationData = propertiesDataLayerBuilderService.build(propertiesByExtras.properties.segmentationData)
        )

        propertiesByExtras.copy(properties = properties)
    }

    private suspend fun getFilter(
        propertiesRequest: PropertiesRequestDomainModel.FromFiltersMap,
        suggestItemDomainModel: List<SuggestItemDomainModel>
    ): FilterDomainModel {
        // The user id is read fresh on each call, so the mapped filter follows the current user.
        return filterFromMapDomainMapper.map(
            FilterFromMapDomainModel(
                propertiesRequestFromFiltersMap = propertiesRequest,
                suggestItemDomainModel = suggestItemDomainModel,
                userId = userDataRepository.getUserIdOrDefault()
            )
        )
    }

    private fun getSuggestText(extras: Map<String, String>?): String {
        val city = extras?.get("city")
        val region = extras?.get("region_level2")

        val suggestTextBuilder = StringBuilder()
        // Text is produced only when both values are non-empty: city "A" and region "B" give "A,
        // B". A null map or either value null or empty leaves the builder empty.
        if (!city.isNullOrEmpty() && !region.isNullOrEmpty()) {
            suggestTextBuilder.append("$city, $region")
        }
        return suggestTextBuilder.toString()
    }
}
