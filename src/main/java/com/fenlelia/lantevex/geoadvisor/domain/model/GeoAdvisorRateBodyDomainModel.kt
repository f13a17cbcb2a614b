/*
 * Carries answers to rated questions, each with its rating and scale points.
 */
package com.fenlelia.lantevex.geoadvisor.domain.model

data class GeoAdvisorRateBodyDomainModel(
    val locationRatings: List<Rating>
) {
    data class Rating(
        val questionId: String,
        val rating: Int,
        val scalePoints: Int
    )
}
