/*
 * Turns a polygon into a flat string that lists each coordinate as "longitude,latitude" followed
 * by a semicolon; an empty polygon gives an empty string.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

class PolygonDomainDtoMapper() {

    fun map(polygon: PolygonDomainModel): String {
        if (polygon.isEmpty())
            return ""

        return mapCoordinatesToString(polygon.coordinates)
    }

    private fun mapCoordinatesToString(polygons: List<CoordinateDomainModel>): String {
        val stringBuilder = StringBuilder()
        // Longitude is written before latitude, and every pair ends with ";", so points (x1, y1)
        // and (x2, y2) become "x1,y1;x2,y2;" with a trailing separator.
        polygons.forEach { point ->
            stringBuilder.append(point.longitude.value)
                    .append(",")
                    .append(point.latitude.value)
                    .append(";")
        }
        return stringBuilder.toString()
    }
}
