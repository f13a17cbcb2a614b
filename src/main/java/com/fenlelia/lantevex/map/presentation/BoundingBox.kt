/*
 * Value type holding a rectangle's top, left, right and bottom edges as doubles.
 */
package com.fenlelia.lantevex.map.presentation

data class BoundingBox(
    val top: Double,
    val left: Double,
    val right: Double,
    val bottom: Double
)
