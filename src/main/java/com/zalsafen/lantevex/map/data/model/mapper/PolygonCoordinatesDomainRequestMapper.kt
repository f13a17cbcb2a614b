/*
 * Builds a polygon request string from coordinates. Each point becomes "longitude,latitude", and
 * the points are joined with semicolons. An empty list produces an empty string.
 */
package com.zalsafen.lantevex.map.data.model.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.map.data.model.PolygonCoordinatesRequest

class PolygonCoordinatesDomainRequestMapper {

    fun map(points: List<CoordinateDomainModel>): PolygonCoordinatesRequest {
        return PolygonCoordinatesRequest(points.toJsonValue())
    }

    // Closes the polygon by repeating the first point at the end
    private fun List<CoordinateDomainModel>.toJsonValue(): String =
        if (this.isEmpty()) "" else (this + this.first()).joinToString(";") { it.toJsonValue() }

    private fun CoordinateDomainModel.toJsonValue(): String {
        // Longitude comes first: longitude 2.5 and latitude 41.3 give "2.5,41.3".
        return "${longitude.value},${latitude.value}"
    }
}
