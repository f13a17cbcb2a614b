/*
 * Converts between a filter's search area and the ShapeAreaDto coordinate list, in both
 * directions.
 */
package com.fenlelia.lantevex.alerts.data.demands.mapper

import com.fenlelia.lantevex.alerts.data.demands.datasource.api.model.ShapeAreaDto
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel

class ShapeAreaDomainDataMapper {

    /**
     * A BoundingBox search uses the box's own polygon coordinates. Polygonal and CommutingTime
     * searches use filter.polygon and give null when it is absent. Any other search type gives
     * null.
     */
    fun map(filter: FilterDomainModel): List<ShapeAreaDto>? =
        when (val searchType = filter.searchType) {
            is FilterSearchType.BoundingBox -> {
                toShapeAreaDto(searchType.boundingBox.polygonCoordinates)
            }
            is FilterSearchType.Polygonal,
            is FilterSearchType.CommutingTime, -> {
                filter.polygon?.coordinates?.let { toShapeAreaDto(it) }
            }
            else                            -> {
                null
            }
        }

    /**
     * The reverse direction, with latitude first in each pair. A null list gives null and an empty
     * list gives an empty list.
     */
    fun map(shapeAreaDto: List<ShapeAreaDto>?): List<Pair<Double, Double>>? {
        return shapeAreaDto?.map { shapeArea ->
            shapeArea.lat to shapeArea.lng
        }
    }

    private fun toShapeAreaDto(coordinates: List<CoordinateDomainModel>): List<ShapeAreaDto> {
        return coordinates.map { coordinate ->
            ShapeAreaDto(coordinate.latitude.value, coordinate.longitude.value)
        }
    }
}
