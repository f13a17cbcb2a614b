/*
 * Holds one latitude and longitude point, listed under a saved filter's shapeArea.
 */
package com.fenlelia.lantevex.alerts.data.demands.datasource.api.model

data class ShapeAreaDto(
    val lat: Double,
    val lng: Double
)
