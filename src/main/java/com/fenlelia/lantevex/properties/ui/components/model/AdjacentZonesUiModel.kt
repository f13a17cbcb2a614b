/*
 * Pairs the current location text with its list of adjacent zones.
 */
package com.fenlelia.lantevex.properties.ui.components.model

data class AdjacentZonesUiModel(
    val currentLocation: String,
    val adjacentLocations: List<AdjacentZoneUiModel>,
)
