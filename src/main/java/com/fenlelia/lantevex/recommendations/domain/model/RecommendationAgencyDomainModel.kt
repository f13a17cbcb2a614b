/*
 * Agency data for recommendations; every field, including the url list, may be null, so readers
 * must handle absent values.
 */
package com.fenlelia.lantevex.recommendations.domain.model

data class RecommendationAgencyDomainModel(
    val id: String?,
    val publisherId: String?,
    val wasId: String?,
    val logo: String?,
    val web: String?,
    val name: String?,
    val alias: String?,
    val type: String?,
    val urls: List<RecommendationAgencyUrlDomainModel>?
)
