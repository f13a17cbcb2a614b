/*
 * Domain contract the use case depends on: turn a list of searches into recommendations,
 * suspending while they are fetched.
 */
package com.fenlelia.lantevex.newsfeed.domain.repository

import com.fenlelia.lantevex.recommendations.domain.model.RecommendationsDomainModel
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel

interface NewsFeedRepository {
    suspend fun getNewsFeedRepository(
        searches: List<SearchDomainModel>
    ): RecommendationsDomainModel
}
