/*
 * Implements PropertiesRepository by combining remote searches through PropertiesApiClient,
 * DTO-to-domain mappers and an in-memory list of placeholders kept in PlaceholdersMemoryCache.
 * Network methods turn a FilterDomainModel, ids or a URL into a request, call the client and map
 * the response to domain models. Only getPropertiesByUrl writes its own result into the memory
 * cache; other search results reach it through savePropertiesToMemory, setProperties or
 * addProperties. Browsing state (current index and page) also lives in that cache, so
 * savePropertiesToMemory relies on setCurrentPage having been called for the page being saved.
 */
package com.zalsafen.lantevex.properties.data.repository

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.fenlelia.lantevex.base.domain.model.UrlDomainModel
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.realestate.network.api.throwable.ApiError
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainRequestMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertiesListDtoDomainMapper
import com.zalsafen.lantevex.properties.common.data.api.model.mapper.PropertySaleAndRentDtoDomainMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getProperties
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiClient
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.AdjacentZonesResponseDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearchByUrlResponseDtoDomainMapper
import com.zalsafen.lantevex.properties.data.datasource.cache.PlaceholdersMemoryCache
import com.zalsafen.lantevex.properties.domain.model.AdjacentZonesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesByUrlDomainModel
import com.zalsafen.lantevex.properties.domain.usecase.AdjacentZonesError
import kotlinx.coroutines.delay
import okhttp3.Cache

/**
 * Holds no state of its own: every index, page and loaded item is read from or written to
 * placeholdersMemoryCache. The HTTP cache is nullable, and when it is null invalidateCache does
 * nothing.
 */
class PropertiesInstalledRepository(
    private val propertiesApiClient: PropertiesApiClient,
    private val filterDomainRequestMapper: FilterDomainRequestMapper,
    private val searcherPropertiesListDtoDomainMapper: SearcherPropertiesListDtoDomainMapper,
    private val searchByUrlResponseDtoDomainMapper: SearchByUrlResponseDtoDomainMapper,
    private val adjacentZonesResponseDtoDomainMapper: AdjacentZonesResponseDtoDomainMapper,
    private val propertySaleAndRentDtoDomainMapper: PropertySaleAndRentDtoDomainMapper,
    private val cache: Cache?,
    private val placeholdersMemoryCache: PlaceholdersMemoryCache
) : PropertiesRepository {

    override fun getCurrentIndex() = placeholdersMemoryCache.currentIndex

    override fun getCurrentPage() = placeholdersMemoryCache.currentPage

    override fun setCurrentIndex(index: Int) {
        placeholdersMemoryCache.currentIndex = index
    }

    override fun setCurrentPage(currentPage: Int) {
        placeholdersMemoryCache.currentPage = currentPage
    }

    override fun totalPropertiesLoaded() = placeholdersMemoryCache.totalPropertiesLoaded

    override fun totalProperties() = placeholdersMemoryCache.totalProperties

    override fun allPlaceholders() = placeholdersMemoryCache.allPlaceholders

    /**
     * Built from totalProperties rather than totalPropertiesLoaded, so the position is measured
     * against the full result count and not only the pages loaded so far.
     */
    override fun propertyListPosition() = PropertyListPositionDomainModel(
        placeholdersMemoryCache.totalProperties,
        getCurrentIndex()
    )

    override fun nextIndex() = placeholdersMemoryCache.nextIndex

    override fun previousIndex() = placeholdersMemoryCache.previousIndex

    override suspend fun getProperties(filterDomainModel: FilterDomainModel): PropertiesDomainModel {
        // Two requests run one after the other. The guided-tour count comes first and is handed to
        // the mapper together with the main search result.
        val inGuidedTourOnlineProperties = getCountOfOnlineGuidedTours(filterDomainModel)
        val searcherPropertyFilterRequest = filterDomainRequestMapper.map(
            filterDomainModel
        )
        val searcherPropertyListResponse = propertiesApiClient.placeholdersSearch(
            searcherPropertyFilterRequest
        )
        // Besides the response, the mapper receives the requested page number and whether the
        // filter asked for HAS_SUBSIDIES ads.
        return searcherPropertiesListDtoDomainMapper.mapWithPlaceholders(
            searcherPropertyListResponse,
            inGuidedTourOnlineProperties,
            filterDomainModel.searchPage.page.value,
            filterDomainModel.customAdOptions.contains(FilterCustomAdOptions.HAS_SUBSIDIES)
        )
    }

    override suspend fun getPropertiesFromIds(
        userId: String,
        transactionType: TransactionType,
        ids: List<String>
    ): PropertiesDomainModel {
        val searcherPropertiesListResponse = propertiesApiClient.searchPropertiesFromIds(
            userId,
            transactionType,
            ids
        )
        // For id lookups the second argument is null, and no guided-tour count is requested.
        return searcherPropertiesListDtoDomainMapper.map(
            searcherPropertiesListResponse,
            null
        )
    }

    override suspend fun getPropertyFromId(
        userId: String,
        transactionType: TransactionType,
        id: String
    ): PropertyItemDomainModel {
        // A single id is wrapped in a list so that it can reuse the batch endpoint used by
        // getPropertiesFromIds.
        val ids = listOf(id)
        val searcherPropertiesListResponse = propertiesApiClient.searchPropertiesFromIds(
            userId,
            transactionType,
            ids
        )
        val properties = searcherPropertiesListDtoDomainMapper.map(
            searcherPropertiesListResponse,
            null
        )
        // first() throws NoSuchElementException if the response maps to no properties, for example
        // when the id is unknown.
        return properties.searchItemDomainModel
            .getProperties().first()
    }

    override suspend fun getPropertiesByUrl(
        url: UrlDomainModel,
        userId: String?
    ): PropertiesByUrlDomainModel {
        val urlValue = url.value
        val response = propertiesApiClient.placeholdersSearchByUrl(urlValue, userId)
        val propertiesDomainModel = searchByUrlResponseDtoDomainMapper.map(response)
        // URL searches fill the memory cache directly, through the same setProperties call that
        // savePropertiesToMemory uses for page 1.
        placeholdersMemoryCache.setProperties(propertiesDomainModel.properties)

        return propertiesDomainModel
    }

    override suspend fun getAdjacentZones(
        combinedLocationsIds: String,
        propertyType: String,
        transactionType: String,
        propertySubtypes: String?
    ): Either<AdjacentZonesError, AdjacentZonesDomainModel> =
        runCatching {
            // runCatching wraps only the API call. A failure in the mapper inside onSuccess is not
            // caught and propagates to the caller.
            propertiesApiClient.getAdjacentZones(
                combinedLocationsIds,
                propertyType,
                transactionType,
                propertySubtypes
            )
        }.fold(onSuccess = {
            adjacentZonesResponseDtoDomainMapper.map(it).right()
        }, onFailure = { throwable ->
            when (throwable) {
                is ApiError.ClientError4XX.BadRequestError -> AdjacentZonesError.UnexpectedValidationError.left()
                else -> throw throwable
            }
        })

    /**
     * Uses the count form of the filter request without the guided-tour flag, so it counts every
     * match for the filter.
     */
    override suspend fun getPropertiesCount(filterDomainModel: FilterDomainModel) =
        propertiesApiClient.searchPropertiesCount(
            filterDomainRequestMapper.mapToCount(filterDomainModel)
        )

    override fun clearProperties() = placeholdersMemoryCache.clearProperties()

    override fun invalidateCache() {
        // Only the HTTP cache is evicted. The in-memory placeholders stay until clearProperties is
        // called.
        cache?.evictAll()
    }

    override fun getPropertyByIndex(index: Int) = placeholdersMemoryCache.getPropertyByIndex(index)

    override fun getPropertyById(id: String) = placeholdersMemoryCache.getPropertyById(id)

    override fun getPropertyIndex(id: String) = placeholdersMemoryCache.getPropertyIndex(id)

    override fun updatePlaceholdersIndex(id: String) {
        // If the id is not in memory, run is skipped and the current index keeps its previous
        // value.
        placeholdersMemoryCache.getPropertyById(id)?.run {
            // indexOf compares elements by equality against the list that allPlaceholders returns.
            val index = placeholdersMemoryCache.allPlaceholders.searchItemDomainModel.indexOf(this)
            setCurrentIndex(index)
        }
    }

    override fun setProperties(propertiesDomainModel: PropertiesDomainModel) {
        placeholdersMemoryCache.setProperties(propertiesDomainModel)
    }

    override fun addProperties(propertiesDomainModel: PropertiesDomainModel) {
        placeholdersMemoryCache.addProperties(propertiesDomainModel)
    }

    override fun savePropertiesToMemory(propertiesDomainModel: PropertiesDomainModel) {
        // Page 1 starts a fresh list through setProperties. Any other page number, including 0,
        // goes to addProperties and is added to what is already stored.
        val isPageStarting = getCurrentPage() == 1
        if (isPageStarting) {
            setProperties(propertiesDomainModel)
        } else {
            addProperties(propertiesDomainModel)
        }
    }

    /**
     * Returns how many results match the same count filter once hasOnlineGuidedTour is forced to
     * true, and waits 10 ms before making the request. The filter is copied rather than changed,
     * so the main search built from filterDomainModel in getProperties is not affected.
     */
    private suspend fun getCountOfOnlineGuidedTours(
        filterDomainModel: FilterDomainModel
    ): Int {
        // Short pause before requesting the guided tours count
        delay(10)

        return filterDomainRequestMapper.mapToCount(filterDomainModel).copy(
            hasOnlineGuidedTour = true
        ).let { filter ->
            propertiesApiClient.searchPropertiesCount(filter)
        }
    }
}
