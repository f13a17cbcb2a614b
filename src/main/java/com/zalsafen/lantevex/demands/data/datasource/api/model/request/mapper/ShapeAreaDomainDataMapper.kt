/*
 * Converts a filter's polygon or bounding box into a list of ShapeAreaDto points, and turns such a
 * list back into latitude/longitude pairs.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.request.mapper

import com.zalsafen.lantevex.demands.data.datasource.api.model.ShapeAreaDto
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel

class ShapeAreaDomainDataMapper {

    /**
     * A polygonal search gives null when the filter has no polygon or coordinates. A bounding-box
     * search uses the box's polygonCoordinates, and every other search type gives null.
     */
    fun map(filter: FilterDomainModel): List<ShapeAreaDto>? =
        when (filter.searchType) {
            is FilterSearchType.Polygonal -> filter.polygon?.coordinates?.toShapeAreaDto()
            is FilterSearchType.BoundingBox -> (filter.searchType as FilterSearchType.BoundingBox).boundingBox.polygonCoordinates.toShapeAreaDto()
            else -> null
        }

    /**
     * Keeps the order of the points, returns null for null input and an empty list for empty
     * input.
     */
    fun map(shapeAreaDto: List<ShapeAreaDto>?): List<Pair<Double, Double>>? =
        shapeAreaDto
            ?.map { Pair(it.lat, it.lng) }

    private fun List<CoordinateDomainModel>.toShapeAreaDto() =
        map { ShapeAreaDto(lat = it.latitude, lng = it.longitude) }
}
