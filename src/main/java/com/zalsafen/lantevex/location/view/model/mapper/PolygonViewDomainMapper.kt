/*
 * Builds a domain polygon from a list of view coordinates, converting each one with the injected
 * coordinate mapper in the same order.
 */
package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

class PolygonViewDomainMapper(private val coordinateViewDomainMapper: CoordinateViewDomainMapper) {

    fun map(coordinates: List<CoordinateViewModel>): PolygonDomainModel {
        // The converted list goes straight to the PolygonDomainModel constructor, so an empty
        // input list becomes an empty coordinate list.
        return PolygonDomainModel(coordinates.map {
            coordinateViewDomainMapper.map(it)
        })
    }

}
