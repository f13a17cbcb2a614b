/*
 * Describes how the map should be positioned. The options are a coordinate with locations, a
 * polygon, a plain bounding box, a point of interest with a radius, or a zip code coordinate.
 * Callers branch on the case, while `boundingBox()` and `hasPolygon()` answer the shared questions
 * without a `when`.
 */
package com.zalsafen.lantevex.map.view.model

import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.location.view.model.LocationsViewModel

sealed class MapPositionViewModel {

    /**
     * Gives null for `Locations` and `ZipCode`, which carry only a centre coordinate and zoom. The
     * `when` is exhaustive over the sealed cases, so adding a subclass forces a change here.
     */
    fun boundingBox() = when(this){
        is BoundingBox -> boundingBox
        is Polygon -> boundingBox
        is Poi -> boundingBox
        is Locations,
        is ZipCode -> null
    }

    /**
     * A `Polygon` with an empty coordinate list is reported as having no polygon, though
     * `boundingBox()` still returns its box.
     */
    fun hasPolygon() =
        this is Polygon && coordinates.isNotEmpty()

    data class Locations(
        val coordinate: CoordinateViewModel,
        val locations: LocationsViewModel,
        val zoom: Float
    ) : MapPositionViewModel()

    data class Polygon(
        val boundingBox: BoundingBoxViewModel,
        val coordinates: List<CoordinateViewModel>,
        val zoom: Float
    ) : MapPositionViewModel()

    data class BoundingBox(
        val boundingBox: BoundingBoxViewModel,
        val zoom: Float
    ) : MapPositionViewModel()

    /**
     * Unlike the other cases, `Poi` has no zoom. Its extent comes from `boundingBox` and `radius`.
     */
    data class Poi(
        val coordinate: CoordinateViewModel,
        val boundingBox: BoundingBoxViewModel,
        val radius: Radius
    ) : MapPositionViewModel()

    data class ZipCode(
        val coordinate: CoordinateViewModel,
        val zoom: Float
    ) : MapPositionViewModel()
}
