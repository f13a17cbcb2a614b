package com.fenlelia.lantevex.map.ui.components

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object MapHelper {

    fun calculateBoundingBox(coordinatesList: List<LatLng>): LatLngBounds {
        val builder = LatLngBounds.builder()
        for (coordinates in coordinatesList) {
            builder.include(coordinates)
        }
        // build() throws IllegalStateException when no point was included, so an empty list must
        // not reach here.
        return builder.build()
    }

    fun isPolygonWithinBoundingBox(
        polygonPoints: List<LatLng>,
        latLngBounds: LatLngBounds
    ): Boolean {
        // Check the polygon points against the bounding box.
        if (polygonPoints.isNotEmpty()) {
            for (point in polygonPoints) {
                if (latLngBounds.contains(point)) {
                    // A polygon point inside the bounds counts as the polygon being within the bounding box.
                    return true
                }
            }
        }

        // If no polygon point lies inside the bounds,
        // check if the center of the bounding box is inside the shape.
        val center = latLngBounds.center
        // For an empty polygon the loop never runs, so this returns false.
        return isPointInsidePolygon(center, polygonPoints)
    }

    // Ray casting: toggles on every polygon edge crossed by the test point's ray.
    private fun isPointInsidePolygon(testPoint: LatLng, polygonVertices: List<LatLng>): Boolean {
        var inside = false
        // j starts at the last vertex so the first edge checked closes the ring from last to
        // first.
        var j = polygonVertices.size - 1
        for (i in polygonVertices.indices) {
            val vertex1 = polygonVertices[i]
            val vertex2 = polygonVertices[j]

            // The strict comparisons only pass when the two longitudes differ, so the division
            // below never divides by zero.
            if (((vertex1.longitude > testPoint.longitude) != (vertex2.longitude > testPoint.longitude)) &&
                (testPoint.latitude < (vertex2.latitude - vertex1.latitude) / (vertex2.longitude - vertex1.longitude) * (testPoint.longitude - vertex1.longitude) + vertex1.latitude)
            ) {
                inside = !inside
            }
            j = i
        }
        return inside
    }
}
