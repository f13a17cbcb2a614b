/*
 * Holds per-question ratings with a received count; the empty companion can host extension
 * functions.
 */
package com.zalsafen.lantevex.properties.common.domain.model

data class GeoAdvisorRatingsDomainModel(
    val ratings: List<GeoAdvisorRatingModel>,
    val receivedCount: Int
) {
    companion object
}
