/*
 * Wraps the list of recommendations the repository returns as ads.
 */
package com.fenlelia.lantevex.recommendations.domain.model

data class RecommendationsDomainModel(val ads: List<RecommendationDomainModel>)
