/*
 * A PropertyEntryViewModel entry holding a Float rating, its display text and a count of ratings.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class GeoAdvisorPropertiesRatingUiModel(
    val rating: Float,
    val ratingText: String,
    val ratingsCount: Int
) : PropertyEntryViewModel {
    companion object
}
