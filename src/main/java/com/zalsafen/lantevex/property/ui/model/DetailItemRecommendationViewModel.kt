/*
 * Detail list entry for recommendations, carrying only the property key.
 */
package com.zalsafen.lantevex.property.ui.model

data class DetailItemRecommendationViewModel(
    val propertyKey: PropertyKeyPresentationModel
) : DetailItemViewModel()
