/*
 * Models a map position as a closed set of variants, each carrying a zoom and center coordinates
 * plus the data that selects it, so callers can branch exhaustively with a when expression.
 */
package com.fenlelia.lantevex.map.presentation.model

import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

/**
 * Subclasses override the open properties and pass the same values up, so base and subclass fields
 * match.
 */
sealed class MapPositionPresentationModel(
    open val zoom: Float,
    open val coordinates: CoordinatesPresentationModel
) {

    /**
     * Every field has a default, so calling it with no arguments gives zoom 5.5.
     */
    data class DefaultSpain(
        override val zoom: Float = 5.5f,
        override val coordinates: CoordinatesPresentationModel = CoordinatesPresentationModel()
    ) : MapPositionPresentationModel(zoom, coordinates)

    data class WithBoundingBox(
        override val zoom: Float,
        override val coordinates: CoordinatesPresentationModel,
        val boundingBoxPresentationModel: BoundingBoxPresentationModel
    ) : MapPositionPresentationModel(zoom, coordinates)

    data class Locations(
        override val zoom: Float,
        override val coordinates: CoordinatesPresentationModel,
        val locations: String
    ) : MapPositionPresentationModel(zoom, coordinates)

    data class ZipCode(
        override val zoom: Float,
        override val coordinates: CoordinatesPresentationModel,
        val zipCode: String
    ) : MapPositionPresentationModel(zoom, coordinates)

    data class Polygonal(
        override val zoom: Float,
        override val coordinates: CoordinatesPresentationModel,
        val boundingBoxPresentationModel: BoundingBoxPresentationModel,
        val polygon: PolygonDomainModel
    ) : MapPositionPresentationModel(zoom, coordinates)

    /**
     * True only for Polygonal; WithBoundingBox also holds a bounding box but returns false.
     */
    fun hasPolygon(): Boolean = this is Polygonal

}
