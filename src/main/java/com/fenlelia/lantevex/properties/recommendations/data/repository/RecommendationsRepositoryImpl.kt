/*
 * Fetches recommendations in three steps. The request domain model becomes a parameter map, the
 * map goes to the API client's suspending getRecommendations, and the returned DTO is converted to
 * a domain model.
 */
package com.fenlelia.lantevex.properties.recommendations.data.repository

import com.fenlelia.lantevex.properties.recommendations.data.RecommendationsApiClient
import com.fenlelia.lantevex.properties.recommendations.data.mapper.RecommendationsDomainRequestMapper
import com.fenlelia.lantevex.properties.recommendations.data.mapper.RecommendationsDtoDomainMapper
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationsRequestDomainModel
import com.fenlelia.lantevex.properties.recommendations.domain.repository.RecommendationsRepository

class RecommendationsRepositoryImpl(
    private val apiClient: RecommendationsApiClient,
    private val recommendationsDomainRequestMapper: RecommendationsDomainRequestMapper,
    private val recommendationsDtoDomainMapper: RecommendationsDtoDomainMapper
) : RecommendationsRepository {

    /**
     * The request mapper runs first because its map is the client call's argument. Nothing here
     * catches a failure from apiClient, so it reaches the caller.
     */
    override suspend fun getRecommendations(
        recommendationsRequestDomainModel: RecommendationsRequestDomainModel
    ): RecommendationsDomainModel = recommendationsDtoDomainMapper.map(
        dto = apiClient.getRecommendations(recommendationsDomainRequestMapper.map(recommendationsRequestDomainModel))
    )
}
