/*
 * Serves geo-advisor data for a list of location ids. It first reads an in-memory cache keyed by
 * the comma-joined ids, and on a miss it calls the API, maps the result and stores it. loadWithAds
 * runs that load at the same time as two property searches, one for sale and one for rent, and
 * hands all three results to the mapper to combine. Rating and suggestions go to the API, with
 * mapping on the way in or out.
 */
package com.fenlelia.lantevex.geoadvisor.data.repository

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.lantevex.geoadvisor.data.datasource.api.GeoAdvisorApiClient
import com.fenlelia.lantevex.geoadvisor.data.datasource.cache.GeoAdvisorMemoryCache
import com.fenlelia.lantevex.geoadvisor.data.mapper.GeoAdvisorDtoMapper
import com.fenlelia.lantevex.geoadvisor.data.mapper.GeoAdvisorSuggestDtoMapper
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorRateBodyDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.repository.GeoAdvisorRepository
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainRequestMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.PropertiesApiClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GeoAdvisorRepositoryImpl(
    private val api: GeoAdvisorApiClient,
    private val apiMapper: GeoAdvisorDtoMapper,
    private val suggestDtoMapper: GeoAdvisorSuggestDtoMapper,
    private val memoryCache: GeoAdvisorMemoryCache,
    private val propertiesApiClient: PropertiesApiClient,
    private val filterDomainRequestMapper: FilterDomainRequestMapper,
) : GeoAdvisorRepository {

    /**
     * The cache key keeps the ids in list order, so [3, 7] gives "3,7" and [7, 3] is a separate
     * entry; a null cache result falls through to the API.
     */
    override suspend fun load(combinedLocations: List<Int>): GeoAdvisorDomainModel =
        combinedLocations.joinToString(",").let { locations ->
            getGeoAdvisorCache(locations)
                ?: getGeoAdvisorApi(combinedLocations, locations)
        }

    override suspend fun loadWithAds(
        combinedLocations: List<Int>,
        filter: FilterDomainModel,
    ): GeoAdvisorDomainModel =
        coroutineScope {

            // Both searches copy this one request and change only the transaction type, so each
            // asks for a page of 10.
            val filterRequest =
                filterDomainRequestMapper.map(filter).copy(
                    pageSize = 10,
                )

            // Inside coroutineScope all three calls run concurrently, and a failure in any of them
            // cancels the others and rethrows.
            val geoAdvisorDeferred = async { load(combinedLocations) }
            val salePropertiesDeferred = async {
                propertiesApiClient.placeholdersSearch(
                    filterRequest.copy(
                        transactionType = TransactionType.SALE,
                    ),
                )
            }

            val rentPropertiesDeferred = async {
                propertiesApiClient.placeholdersSearch(
                    filterRequest.copy(
                        transactionType = TransactionType.RENT,
                    ),
                )
            }

            apiMapper.mapAndCombine(
                geoAdvisorDeferred.await(),
                salePropertiesDeferred.await().placeholders,
                rentPropertiesDeferred.await().placeholders,
            )
        }

    override suspend fun rate(
        locationId: String,
        body: GeoAdvisorRateBodyDomainModel
    ) {
        api.rateGeoAdvisor(
            locationId = locationId,
            body = apiMapper.map(body)
        )
    }

    /**
     * Suggestions that the mapper turns into null are dropped from the result.
     */
    override suspend fun getSuggestions(query: String) =
        api.getGeoAdvisorSuggestions(query)
            .mapNotNull(suggestDtoMapper::map)

    private fun getGeoAdvisorCache(locations: String) =
        memoryCache.getGeoAdvisorDataForLocations(locations)

    private suspend fun getGeoAdvisorApi(
        combinedLocations: List<Int>,
        locations: String
    ): GeoAdvisorDomainModel {
        val dto = api.getGeoAdvisor(combinedLocations)
        // The result is cached only after mapping succeeds, so a failed call or mapping leaves the
        // cache unchanged.
        return apiMapper.map(dto, combinedLocations)
            .also { domainModel -> memoryCache.saveGeoAdvisorDataForLocations(locations, domainModel) }
    }
}
