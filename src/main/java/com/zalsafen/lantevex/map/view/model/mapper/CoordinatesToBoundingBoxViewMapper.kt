/*
 * Computes the smallest latitude/longitude box enclosing a polygon's view coordinates in one pass,
 * tracking the four extremes independently.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

class CoordinatesToBoundingBoxViewMapper {

    fun getPolygonalBoundingBox(polygonalMapCoordinates: List<CoordinateViewModel>): BoundingBoxViewModel {
        // Each extreme is seeded from the first point, so the list must not be empty.
        var maxLon = polygonalMapCoordinates[0].longitude
        var minLon = polygonalMapCoordinates[0].longitude
        var maxLat = polygonalMapCoordinates[0].latitude
        var minLat = polygonalMapCoordinates[0].latitude

        polygonalMapCoordinates.forEach { coord ->
            if (coord.longitude > maxLon) {
                maxLon = coord.longitude
            }
            if (coord.longitude < minLon) {
                minLon = coord.longitude
            }
            if (coord.latitude > maxLat) {
                maxLat = coord.latitude
            }
            if (coord.latitude < minLat) {
                minLat = coord.latitude
            }
        }
        // Arguments go in the order max latitude, min longitude, max longitude, min latitude; e.g.
        // points (lat 40, lon -3) and (lat 41, lon -4) give 41, -4, -3, 40.
        return BoundingBoxViewModel(
            maxLat,
            minLon,
            maxLon,
            minLat
        )
    }
}
