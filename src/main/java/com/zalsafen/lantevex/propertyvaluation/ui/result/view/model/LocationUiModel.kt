/*
 * Groups a property's address, administrative levels, postal code and coordinates.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

/**
 * The private address cannot be read from outside, but still counts in equals, hashCode and
 * toString.
 */
data class LocationUiModel(
    private val address: String,
    val region: LevelUiModel,
    val province: LevelUiModel,
    val shire: LevelUiModel,
    val municipality: LevelUiModel,
    val cityZone: LevelUiModel,
    val district: LevelUiModel,
    val neighborhood: String,
    val postalCode: String,
    val coordinates: CoordinatesUiModel
)
