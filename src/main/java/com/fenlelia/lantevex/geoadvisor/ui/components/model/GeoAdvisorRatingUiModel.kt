package com.fenlelia.lantevex.geoadvisor.ui.components.model

/**
 * UI model for the Rating component in GeoAdvisor.
 * @property title Title of the rating component.
 * @property rating Average rating value.
 * @property ratingText Text representation of the rating.
 * @property ratingsCount Number of ratings.
 * @property info List of info items, each with an icon, text and its own rating.
 * @property combinedLocations Combined text of the locations.
 */
data class GeoAdvisorRatingUiModel(
    val title: String,
    val rating: Float,
    val ratingText: String,
    val ratingsCount: Int,
    val info: List<InfoItem>,
    val combinedLocations: String,
) {

    /**
     * One row of the rating breakdown. Its ratingValue and ratingText belong to this item alone,
     * separate from the component's overall rating.
     */
    data class InfoItem(
        val icon: Int,
        val text: String,
        val ratingValue: Float,
        val ratingText: String,
    )
}
