/*
 * Suspend data-access contract used by the geo advisor use cases: loading by location ids,
 * optionally with an ads filter, rating a location and fetching query suggestions.
 */
package com.fenlelia.lantevex.geoadvisor.domain.repository

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorRateBodyDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorSuggestItemDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

interface GeoAdvisorRepository {
    suspend fun load(combinedLocations: List<Int>): GeoAdvisorDomainModel
    suspend fun loadWithAds(combinedLocations: List<Int>, filter: FilterDomainModel): GeoAdvisorDomainModel
    /**
     * locationId is a string here; the rating use case passes the ids joined by dashes.
     */
    suspend fun rate(locationId: String, body: GeoAdvisorRateBodyDomainModel)
    suspend fun getSuggestions(query: String): List<GeoAdvisorSuggestItemDomainModel>
}
