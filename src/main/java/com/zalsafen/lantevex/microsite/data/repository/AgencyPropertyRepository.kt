/*
 * Fetches an agency's property listings from the API, keeps the latest response in
 * AgencyPropertyCache, and maps it to domain models for the caller. Both search paths write to the
 * cache before mapping, so the total and the current position handed back are read from the
 * response just stored. The current index lives in the cache rather than in the repository.
 * getPropertyByIndex moves that index, serving an item from the cached list when the index fits
 * and otherwise fetching the page that should hold it.
 */
package com.zalsafen.lantevex.microsite.data.repository

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper.UrlParametersDtoToFilterDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainRequestMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.microsite.data.datasource.api.AgencyPropertiesApiClient
import com.zalsafen.lantevex.microsite.data.datasource.cache.AgencyPropertyCache
import com.zalsafen.lantevex.microsite.data.model.mapper.AgencyPropertiesDtoDomainModelMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.zalsafen.lantevex.properties.domain.model.toIntValue
import com.zalsafen.lantevex.properties.domain.model.toPropertiesIndex

class AgencyPropertyRepository(
    private val agencyPropertiesApiClient: AgencyPropertiesApiClient,
    private val agencyPropertyCache: AgencyPropertyCache,
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper,
    private val agencyPropertiesDtoDomainModelMapper: AgencyPropertiesDtoDomainModelMapper,
    private val filterDomainRequestMapper: FilterDomainRequestMapper,
    private val urlParametersDtoToFilterDomainMapper: UrlParametersDtoToFilterDomainMapper
) {

    suspend fun doSearch(
        filterDomainModel: FilterDomainModel,
        clientId: AgencyIdDomainModel
    ): AgencyPropertiesDomainModel {
        // Builds the request from the filter and the agency id, then stores the response under the
        // filter's page number before mapping it. totalProperties and currentIndex are getters
        // over the cache, so saving first is what makes the returned total match this response.
        val agencyPropertiesRequest = filterDomainRequestMapper.map(filterDomainModel, clientId.id)
        val agencyPropertiesResponse = agencyPropertiesApiClient.searchAgencyProperties(agencyPropertiesRequest)

        agencyPropertyCache.saveAllAgencyProperties(
            filterDomainModel.searchPage.page.value,
            agencyPropertiesResponse
        )

        return agencyPropertiesDtoDomainModelMapper.map(
            agencyProperties = agencyPropertiesResponse,
            totalProperties = totalProperties,
            currentIndex = currentIndex
        )
    }

    suspend fun searchByUrl(
        url: String
    ): Pair<FilterDomainModel, AgencyPropertiesDomainModel> {
        val agencyPropertiesByUrlResponse = agencyPropertiesApiClient.searchAgencyPropertiesByUrl(url)

        // A URL search is always stored as page 1, whatever page the URL itself may describe.
        agencyPropertyCache.saveAllAgencyProperties(
            1,
            agencyPropertiesByUrlResponse.agencyPropertiesDto
        )

        // Returns the filter rebuilt from the URL's parameters alongside the mapped results, so
        // the caller can go on searching with the same criteria.
        return urlParametersDtoToFilterDomainMapper.map(agencyPropertiesByUrlResponse.urlParametersDto) to
                agencyPropertiesDtoDomainModelMapper.map(
                    agencyProperties = agencyPropertiesByUrlResponse.agencyPropertiesDto,
                    totalProperties = totalProperties,
                    currentIndex = currentIndex
                )
    }

    fun getCachedAgencyProperties(): AgencyPropertiesDomainModel {
        // Makes no network call; it reflects whatever the last search or index lookup stored.
        return agencyPropertiesDtoDomainModelMapper.map(
            agencyPropertyCache.getAllAgencyProperties(),
            totalProperties = totalProperties,
            currentIndex = currentIndex
        )
    }

    fun getPropertyListPosition(): PropertyListPositionDomainModel =
        PropertyListPositionDomainModel(totalProperties, currentIndex.toIntValue())

    /**
     * Backed by the cache as a plain Int, so the position persists between repository calls and is
     * shared with anything else reading that cache.
     */
    var currentIndex: PropertiesIndex
        get() = agencyPropertyCache.currentIndex.toPropertiesIndex()
        set(value) {
            agencyPropertyCache.currentIndex = value.toIntValue()
        }

    val previousIndex: PropertiesIndex
        get() = agencyPropertyCache.previousIndex.toPropertiesIndex()

    val nextIndex: PropertiesIndex
        get() = agencyPropertyCache.nextIndex.toPropertiesIndex()

    /**
     * The count the server reported for the whole search, taken from the info field with 0 as the
     * default. It can exceed cachedNumOfProperties when only part of the results has been loaded.
     */
    val totalProperties: Int
        get() = agencyPropertyCache.getAllAgencyProperties().searcherPropertiesListDto.info.count.toIntOrDefault(0)

    val cachedNumOfProperties: Int
        get() = agencyPropertyCache.getAllAgencyProperties().searcherPropertiesListDto.properties.size

    suspend fun getPropertyByIndex(
        index: PropertiesIndex,
        filterDomainModel: FilterDomainModel,
        clientId: AgencyIdDomainModel
    ): PropertyItemDomainModel {
        // Serves from the cache when the index is below the number of cached items. Otherwise it
        // fetches the page computed by getCurrentPage and returns that page's first property, so
        // an empty page ends in an index error at properties[0].
        if (existElementInListWithIndex(index)) {
            agencyPropertyCache.currentIndex = index.toIntValue()
            return searcherPropertyDtoDomainMapper.map(
                agencyPropertyCache.getAllAgencyProperties().searcherPropertiesListDto.properties[index.toIntValue()]
            )
        } else {
            // Both search-page variants are treated alike: only the page number is replaced, and
            // the rest of the filter is kept.
            val searchPage = when (val page = filterDomainModel.searchPage) {
                is FilterSearchPage.FromList ->
                    page.copy(page = PageCount(getCurrentPage(index)))

                is FilterSearchPage.FromMap ->
                    page.copy(page = PageCount(getCurrentPage(index)))
            }

            val agencyPropertiesDomainModel = doSearch(filterDomainModel.copy(searchPage = searchPage), clientId)
            val propertyItemDomainModel = agencyPropertiesDomainModel.properties[0]
            // The index moves only after the fetch succeeds, so a failed search leaves the
            // previous position in place.
            agencyPropertyCache.currentIndex = index.toIntValue()
            return propertyItemDomainModel
        }
    }

    private fun existElementInListWithIndex(propertiesIndex: PropertiesIndex): Boolean {
        return numElementsInCache > propertiesIndex.toIntValue()
    }

    private val numElementsInCache: Int
        get() = agencyPropertyCache.getAllAgencyProperties().searcherPropertiesListDto.properties.size


    /**
     * First maps to page 0; any other index must be PropertiesIndex.Item, or the cast throws. With
     * a page size of 20, item 45 gives 45 / 20 + 1 = 3.
     */
    private fun getCurrentPage(index: PropertiesIndex): Int =
        when (index) {
            is PropertiesIndex.First -> 0
            else -> ((index as PropertiesIndex.Item).value / PageSize.defaultList.value) + 1
        }

    fun deleteAllAgencyProperties() {
        // Clears the cache that every getter here and the cached branch of getPropertyByIndex read
        // from.
        agencyPropertyCache.deleteAllAgencyProperties()
    }

}
