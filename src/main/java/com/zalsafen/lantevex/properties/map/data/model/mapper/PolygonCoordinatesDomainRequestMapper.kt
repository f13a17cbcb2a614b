/*
 * Turns domain coordinates into the polygon endpoint's request, encoding them as one string of
 * "longitude,latitude" pairs separated by semicolons, with the ring closed.
 */
package com.zalsafen.lantevex.properties.map.data.model.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.properties.map.data.model.PolygonCoordinatesRequest

class PolygonCoordinatesDomainRequestMapper {

    fun map(points: List<CoordinateDomainModel>): PolygonCoordinatesRequest {
        return PolygonCoordinatesRequest(
            coordinates = points.toJsonValue()
        )
    }

    private fun List<CoordinateDomainModel>.toJsonValue(): String {
        // An empty list yields an empty string, with no closing point appended.
        if (isEmpty()) {
            return ""
        }
        // Repeat the first point at the end to close the polygon
        val firstPoint = first()
        // For the points (lng 1, lat 2) and (lng 3, lat 4), this gives "1,2;3,4;1,2".
        return (this + firstPoint).joinToString(";") { coordinates ->
            coordinates.toJsonValue()
        }
    }

    private fun CoordinateDomainModel.toJsonValue(): String {
        // Longitude comes before latitude in each pair.
        return "${longitude.value},${latitude.value}"
    }
}
