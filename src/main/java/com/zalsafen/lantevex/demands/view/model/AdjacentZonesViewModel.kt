/*
 * Holds a current location and its adjacent locations for display.
 */
package com.zalsafen.lantevex.demands.view.model

data class AdjacentZonesViewModel(
    val currentLocation: String,
    val adjacentLocations: List<AdjacentLocationViewModel>
)
