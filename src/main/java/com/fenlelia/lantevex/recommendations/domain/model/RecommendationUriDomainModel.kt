/*
 * Pairs a language string with a value string; both are required.
 */
package com.fenlelia.lantevex.recommendations.domain.model

data class RecommendationUriDomainModel(val language: String, val value: String)
