/*
 * Describes a map query as one of five variants, each carrying a zoom and coordinates; because the
 * class is sealed, a when over it can cover every case without an else branch.
 */
package com.fenlelia.lantevex.map.domain.model

import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

/**
 * Four subclasses override both properties, so these constructor values are what zoom returns only
 * in Locations, which leaves zoom unoverridden.
 */
sealed class LantevexMapDomainModel(
    open val zoom: FilterZoom,
    open val coordinates: CoordinateDomainModel
) {
    data class Default(
        override val zoom: FilterZoom,
        override val coordinates: CoordinateDomainModel
    ) : LantevexMapDomainModel(zoom, coordinates)

    /**
     * Takes no zoom, so zoom always reads FilterZoom.default; locations is held as a single
     * string.
     */
    data class Locations(
        override val coordinates: CoordinateDomainModel,
        val locations: String
    ) : LantevexMapDomainModel(FilterZoom.default, coordinates)

    data class ZipCode(
        override val zoom: FilterZoom,
        override val coordinates: CoordinateDomainModel,
        val zipCode: String
    ) : LantevexMapDomainModel(zoom, coordinates)

    /**
     * Holds both a polygon and a bounding box; nothing here ties one to the other.
     */
    data class Polygonal(
        override val zoom: FilterZoom,
        override val coordinates: CoordinateDomainModel,
        val polygon: PolygonDomainModel,
        val boundingBox: BoundingBoxDomainModel
    ) : LantevexMapDomainModel(zoom, coordinates)

    data class BoundingBox(
        override val zoom: FilterZoom,
        override val coordinates: CoordinateDomainModel,
        val boundingBox: BoundingBoxDomainModel
    ) : LantevexMapDomainModel(zoom, coordinates)
}
