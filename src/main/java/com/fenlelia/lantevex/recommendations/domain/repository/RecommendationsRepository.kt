/*
 * Contract the use case calls to load recommendations for a request; an implementation either
 * returns a result or throws.
 */
package com.fenlelia.lantevex.recommendations.domain.repository

import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsRequestDomainModel

interface RecommendationsRepository {

    suspend fun getRecommendations(recommendationsRequestDomainModel: RecommendationsRequestDomainModel): RecommendationsDomainModel
}
