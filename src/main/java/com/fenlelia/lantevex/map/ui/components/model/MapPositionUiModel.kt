/*
 * Describes where the map should be placed as one of five variants, each holding the data needed
 * to position it. Callers use boundingBox, hasPolygon and zoom instead of branching on the variant
 * themselves.
 */
package com.fenlelia.lantevex.map.ui.components.model

import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.location.view.model.LocationsViewModel

/**
 * Used only by zoom, for Poi, the one variant without its own zoom.
 */
private const val DEFAULT_ZOOM = 16f

sealed class MapPositionUiModel {

    /**
     * Gives null for ZipCode and Locations, which carry only a centre coordinate. Because this
     * when has no else, adding a variant forces a choice here.
     */
    fun boundingBox() = when (this) {
        is BoundingBox -> boundingBox
        is ZipCode,
        is Locations -> null

        is Polygon -> boundingBox
        is Poi -> boundingBox
    }

    /**
     * A Polygon with no coordinates reports false.
     */
    fun hasPolygon() = this is Polygon && coordinates.isNotEmpty()

    /**
     * Unlike boundingBox, this uses else, so Poi and any later variant get DEFAULT_ZOOM (16f).
     */
    fun zoom() = when (this) {
        is BoundingBox -> zoom
        is Polygon -> zoom
        is Locations -> zoom
        is ZipCode -> zoom
        else -> DEFAULT_ZOOM
    }

    data class BoundingBox(
        val boundingBox: BoundingBoxViewModel,
        val zoom: Float
    ) : MapPositionUiModel()

    data class Polygon(
        val boundingBox: BoundingBoxViewModel,
        val coordinates: List<CoordinateViewModel>,
        val zoom: Float
    ) : MapPositionUiModel()

    data class Poi(
        val coordinate: CoordinateViewModel,
        val boundingBox: BoundingBoxViewModel,
        val radius: Radius,
    ) : MapPositionUiModel()

    data class ZipCode(
        val coordinate: CoordinateViewModel,
        val zoom: Float
    ) : MapPositionUiModel()

    data class Locations(
        val coordinate: CoordinateViewModel,
        val locations: LocationsViewModel,
        val zoom: Float
    ) : MapPositionUiModel()
}
