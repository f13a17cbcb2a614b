/*
 * Holds a location together with its adjacent locations; the empty companion can hold extension
 * members.
 */
package com.zalsafen.lantevex.properties.domain.model

data class AdjacentZonesDomainModel(
    val currentLocation: String,
    val adjacentLocations: List<AdjacentLocationDomainModel>
) {
    companion object
}
