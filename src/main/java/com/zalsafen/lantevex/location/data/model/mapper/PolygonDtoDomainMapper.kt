/*
 * Rebuilds polygons from the "longitude,latitude;" string format or from a list of point DTOs. A
 * null or empty string yields PolygonDomainModel.any() rather than an empty polygon, and each
 * parsed pair is handed to coordinateDtoDomainMapper.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.zalsafen.lantevex.location.data.model.PointDto
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

class PolygonDtoDomainMapper(
    private val coordinateDtoDomainMapper: CoordinateDtoDomainMapper
) {

    fun map(polygon: String?): PolygonDomainModel {
        return if (polygon.isNullOrEmpty()) {
            PolygonDomainModel.any()
        } else {
            // Empty segments are dropped, so the trailing ";" adds no point: "1,2;3,4;" gives the
            // segments "1,2" and "3,4".
            return polygon.split(";")
                    .filter { it.isNotEmpty() }
                    .map { dto -> dto.split(",") }
                    .map { splitDto ->
                        val longitude = splitDto.getOrNull(0)
                        // getOrNull yields null for a missing part, so a segment "5" passes
                        // longitude "5" and a null latitude on to the coordinate mapper.
                        val latitude = splitDto.getOrNull(1)

                        // Latitude goes first here, the reverse of its order in the string.
                        coordinateDtoDomainMapper.map(latitude, longitude)
                    }.let { PolygonDomainModel(it) }
        }
    }

    fun map(pointDtos: List<PointDto>): PolygonDomainModel {
        // x is taken as longitude and y as latitude.
        return pointDtos.map { pointDto: PointDto ->
            CoordinateDomainModel(
                Latitude(pointDto.y),
                Longitude(pointDto.x)
            )
        }.toList().let { PolygonDomainModel(it) }
    }
}
