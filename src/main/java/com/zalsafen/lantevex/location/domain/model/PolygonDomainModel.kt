/*
 * Holds a polygon as a list of coordinates; any() yields an empty polygon, for which isEmpty()
 * returns true.
 */
package com.zalsafen.lantevex.location.domain.model

data class PolygonDomainModel(
    val coordinates: List<CoordinateDomainModel>
) {
    fun isEmpty(): Boolean = coordinates.isEmpty()

    fun isNotEmpty(): Boolean = coordinates.isNotEmpty()

    companion object {
        fun any() = PolygonDomainModel(emptyList())
    }
}
