/*
 * Turns a domain recommendations request into a domain result through three collaborators: one
 * mapper converts the request into the client's argument, the client performs the suspending
 * fetch, and a second mapper converts its response. No state is kept, and nothing is caught, so
 * exceptions from the client or the mappers reach the caller.
 */
package com.fenlelia.lantevex.recommendations.data.repository

import com.fenlelia.lantevex.recommendations.data.RecommendationsApiClient
import com.fenlelia.lantevex.recommendations.data.mapper.RecommendationsDomainRequestMapper
import com.fenlelia.lantevex.recommendations.data.mapper.RecommendationsDtoDomainMapper
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsRequestDomainModel
import com.fenlelia.lantevex.recommendations.domain.repository.RecommendationsRepository

internal class RecommendationsRepositoryImpl(
    private val apiClient: RecommendationsApiClient,
    private val recommendationsDomainRequestMapper: RecommendationsDomainRequestMapper,
    private val recommendationsDtoDomainMapper: RecommendationsDtoDomainMapper
) : RecommendationsRepository {

    /**
     * Steps run inside out: request mapping, then the API call, then response mapping. Nothing is
     * cached, so every call reaches the client.
     */
    override suspend fun getRecommendations(
        recommendationsRequestDomainModel: RecommendationsRequestDomainModel
    ): RecommendationsDomainModel =
        recommendationsDtoDomainMapper.map(
            apiClient.getRecommendations(
                recommendationsDomainRequestMapper.map(
                    recommendationsRequestDomainModel
                )
            )
        )
}
