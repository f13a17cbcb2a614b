/*
 * Pairs a float zoom level with a bounding box that may be null.
 */
package com.fenlelia.lantevex.map.presentation

data class LantevexMapPositionPresentationModel(
    val zoom: Float,
    val boundingBox: BoundingBox?
)
