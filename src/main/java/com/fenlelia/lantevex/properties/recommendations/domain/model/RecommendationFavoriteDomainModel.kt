/*
 * Wraps a recommendation's favorite marker, whose id may be absent.
 */
package com.fenlelia.lantevex.properties.recommendations.domain.model

data class RecommendationFavoriteDomainModel(val id : String?)
