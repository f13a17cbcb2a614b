/*
 * Carries the data for one map marker: its coordinates, marker UI model, property key, promotion
 * id and count, and whether it has been viewed.
 */
package com.fenlelia.lantevex.map.presentation.model

import com.fenlelia.lantevex.map.ui.components.model.MarkerUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class MapPropertyPresentationModel(
    val latitude: Double,
    val longitude: Double,
    val markerUiModel: MarkerUiModel,
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
    val promotionId: String,
    val promotionCount: Int,
    val isViewed: Boolean,
)
