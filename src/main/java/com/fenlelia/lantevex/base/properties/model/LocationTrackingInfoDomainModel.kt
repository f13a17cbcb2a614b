/*
 * Holds three string lists for cities, countries and provinces, and any() builds an instance in
 * which all three lists are empty.
 */
package com.fenlelia.lantevex.base.properties.model

data class LocationTrackingInfoDomainModel(
    val cities: List<String>,
    val countries: List<String>,
    val provinces: List<String>,
) {
    companion object {
        fun any() = LocationTrackingInfoDomainModel(
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
