/*
 * Wraps a favorite's identifier as a value compared only by id.
 */
package com.fenlelia.lantevex.recommendations.domain.model

data class RecommendationFavoriteDomainModel(
    val id: String
)
