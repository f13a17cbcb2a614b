/*
 * Request body for posting ratings: one entry per question, each with a rating and its
 * scalePoints.
 */
package com.fenlelia.lantevex.geoadvisor.data.datasource.api.model

data class GeoAdvisorRateBodyDto(
    val locationRatings: List<Rating>
) {
    data class Rating(
        val questionId: String,
        val rating: Int,
        val scalePoints: Int
    )
}
