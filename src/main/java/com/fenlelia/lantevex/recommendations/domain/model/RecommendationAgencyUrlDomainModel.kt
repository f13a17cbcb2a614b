/*
 * One url value tagged with a language, where both properties are non-null, unlike the agency
 * fields.
 */
package com.fenlelia.lantevex.recommendations.domain.model

data class RecommendationAgencyUrlDomainModel(
    val language: String,
    val value: String
)
