/*
 * Pairs a coordinate and its locations with a description; the empty companion lets extension
 * functions attach to the type.
 */
package com.zalsafen.lantevex.location.view.model

data class DemandLocationViewModel(
    val coordinate: CoordinateViewModel,
    val locations: LocationsViewModel,
    val description: String
) {
    companion object
}
