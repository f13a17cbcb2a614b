/*
 * Holds one latitude and longitude point of a saved search's shape area.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model

data class ShapeAreaDto(
        val lat: Double,
        val lng: Double
)
