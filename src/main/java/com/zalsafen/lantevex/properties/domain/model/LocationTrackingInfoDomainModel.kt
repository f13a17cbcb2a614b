/*
 * Holds the city, country and province names of a location, and any() gives one with all three
 * lists empty.
 */
package com.zalsafen.lantevex.properties.domain.model

data class LocationTrackingInfoDomainModel(
    val cities: List<String>,
    val countries: List<String>,
    val provinces: List<String>
) {
    companion object {
        fun any() = LocationTrackingInfoDomainModel(listOf(), listOf(), listOf())
    }
}
