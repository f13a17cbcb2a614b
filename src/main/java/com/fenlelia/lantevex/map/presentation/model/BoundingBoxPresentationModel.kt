/*
 * Holds a map bounding box by its four edges and derives the box's midpoint.
 */
package com.fenlelia.lantevex.map.presentation.model

data class BoundingBoxPresentationModel(
    val top: Double,
    val left: Double,
    val right: Double,
    val bottom: Double,
) {
    /**
     * Each axis takes the midpoint of its two edges, e.g. bottom 40 and top 42 give latitude 41.
     */
    fun getCenter() = CenterCoordinates(
        latitude = bottom + (top - bottom) / 2,
        longitude = left + (right - left) / 2
    )

    data class CenterCoordinates(
        val latitude: Double,
        val longitude: Double
    )
}
