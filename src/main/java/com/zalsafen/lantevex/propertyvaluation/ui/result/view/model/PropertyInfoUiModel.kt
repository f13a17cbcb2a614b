/*
 * Describes a property's status, type, sizes, rooms, features and location.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

/**
 * Only typology and position have defaults; nullable bedrooms and bathrooms must still be passed.
 */
data class PropertyInfoUiModel(
    val status: String,
    val typology: String = "homes",
    val type: String,
    val position: Int? = null,
    val area: Int,
    val plotArea: Int,
    val lastBuildingRenovationYear: Int,
    val bedrooms: Int?,
    val bathrooms: Int?,
    val features: List<String>,
    val location: LocationUiModel
)
