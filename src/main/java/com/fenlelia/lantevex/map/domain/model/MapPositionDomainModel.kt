/*
 * Models where the map is positioned as a closed set of cases, each holding only its own geometry:
 * a point with box and radius, a bare point, a box, a polygon with its box, or a point with
 * locations. Callers branch with exhaustive when expressions, as zoom() does.
 */
package com.fenlelia.lantevex.map.domain.model

import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius

@Deprecated("Deprecated")
sealed class MapPositionDomainModel {
    data class Poi(
        val coordinate: CoordinateDomainModel,
        val boundingBox: BoundingBoxDomainModel,
        val radius: Radius
    ) : MapPositionDomainModel()

    data class ZipCode(
        val coordinate: CoordinateDomainModel
    ) : MapPositionDomainModel()

    data class BoundingBox(
        val boundingBox: BoundingBoxDomainModel,
        val zoom: FilterZoom
    ) : MapPositionDomainModel()

    data class Polygon(
        val boundingBox: BoundingBoxDomainModel,
        val value: PolygonDomainModel,
        val zoom: FilterZoom
    ) : MapPositionDomainModel()

    data class Locations(
        val coordinate: CoordinateDomainModel,
        val value: LocationsDomainModel
    ) : MapPositionDomainModel()

    /**
     * Only BoundingBox and Polygon store a zoom; the other cases return FilterZoom.default, and a
     * new subclass fails to compile until it gets a branch here.
     */
    fun zoom(): FilterZoom = when (this) {
        is BoundingBox -> zoom
        is Polygon -> zoom
        is Poi -> FilterZoom.default
        is Locations -> FilterZoom.default
        is ZipCode -> FilterZoom.default
    }
}
