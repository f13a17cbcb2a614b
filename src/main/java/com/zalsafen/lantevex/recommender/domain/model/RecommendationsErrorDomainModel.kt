/*
 * Lists recommendation failures; the only case is NoRecommendationsFound, a singleton that carries
 * no details.
 */
package com.zalsafen.lantevex.recommender.domain.model

sealed class RecommendationsErrorDomainModel {
    object NoRecommendationsFound : RecommendationsErrorDomainModel()
}
