/*
 * Holds header data whose rating may be null, kept as text and number.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorRatingHeaderUiModel(
    val rating: Rating?,
    val reviewCount: Int,
    val combinedLocations: String,
) {
    data class Rating(val text: String, val value: Float)
}
