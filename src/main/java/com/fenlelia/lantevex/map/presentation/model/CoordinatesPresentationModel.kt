/*
 * Latitude and longitude pair that falls back to the shared default map position.
 */
package com.fenlelia.lantevex.map.presentation.model

data class CoordinatesPresentationModel(
    val latitude: Double = DEFAULT_LATITUDE,
    val longitude: Double = DEFAULT_LONGITUDE
)
