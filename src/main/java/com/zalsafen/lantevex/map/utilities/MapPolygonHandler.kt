/*
 * Holds the vertex list of one map polygon: initCoordinates replaces the whole list, and the
 * getter returns that same list object, so a later clear or replacement shows through any list
 * already handed out.
 */
package com.zalsafen.lantevex.map.utilities

import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

class MapPolygonHandler {

    private val polygonMapCoordinatesList = mutableListOf<CoordinateViewModel>()

    fun getPolygonMapCoordinates(): List<CoordinateViewModel> {
        return polygonMapCoordinatesList
    }

    fun clearPolygon() {
        polygonMapCoordinatesList.clear()
    }

    fun initCoordinates(coordinates: List<CoordinateViewModel>) {
        clearPolygon()
        polygonMapCoordinatesList.addAll(coordinates)
    }
}
