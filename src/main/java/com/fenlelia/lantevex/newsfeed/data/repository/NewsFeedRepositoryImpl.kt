/*
 * Fetches recommendations for a list of searches. It reduces each search to its filter, maps all
 * the filters into one request, sends that request through the API client and maps the response
 * into the domain model. Nothing is caught here, so failures reach the caller.
 */
package com.fenlelia.lantevex.newsfeed.data.repository

import com.fenlelia.lantevex.newsfeed.data.datasource.api.NewsFeedApiClient
import com.fenlelia.lantevex.newsfeed.data.mapper.NewsFeedDomainRequestMapper
import com.fenlelia.lantevex.newsfeed.domain.repository.NewsFeedRepository
import com.fenlelia.lantevex.recommendations.data.mapper.RecommendationsDtoDomainMapper
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel

class NewsFeedRepositoryImpl(
    private val apiClient: NewsFeedApiClient,
    private val newsFeedDomainRequestMapper: NewsFeedDomainRequestMapper,
    private val recommendationsDtoDomainMapper: RecommendationsDtoDomainMapper
) : NewsFeedRepository {
    override suspend fun getNewsFeedRepository(
        searches: List<SearchDomainModel>
    ): RecommendationsDomainModel {
        // Order is kept, with one filter per search. An empty list still goes through both mappers
        // and the API call.
        val newsFeedSearchFilterDomainModels = searches.map {
            it.filter
        }
        val newsFeedSearchFilterDto = newsFeedDomainRequestMapper.map(newsFeedSearchFilterDomainModels)
        val newsFeedProperties = apiClient.getNewsFeedProperties(newsFeedSearchFilterDto)
        return recommendationsDtoDomainMapper.map(newsFeedProperties)
    }
}
