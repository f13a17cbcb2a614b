/*
 * Carries the key of the property whose recommendations are being requested.
 */
package com.zalsafen.lantevex.recommender.ui.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class PropertyRecommendationsRequestViewModel(
    val propertyKey: PropertyKeyPresentationModel,
)
