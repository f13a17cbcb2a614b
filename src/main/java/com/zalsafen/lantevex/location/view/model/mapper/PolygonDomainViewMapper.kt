/*
 * Turns a domain polygon into a list of view coordinates, handing each point to the injected
 * coordinate mapper.
 */
package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

class PolygonDomainViewMapper(private val coordinateDomainViewMapper: CoordinateDomainViewMapper) {

    fun map(polygon: PolygonDomainModel): List<CoordinateViewModel> {
        // Point order is preserved, and a polygon with no coordinates gives an empty list.
        return polygon
            .coordinates
            .map {
                coordinateDomainViewMapper.map(it)
            }

    }

}
