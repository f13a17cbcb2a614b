/*
 * Converts the presentation-layer map position variants back into domain map models, with one
 * public method per variant. The caller picks the method for the variant it holds. Each method
 * wraps the raw zoom in FilterZoom and the raw latitude and longitude in Latitude and Longitude.
 * Bounding box sides are copied by name.
 */
package com.fenlelia.lantevex.map.presentation.mapper

import com.fenlelia.lantevex.map.domain.model.LantevexMapDomainModel
import com.fenlelia.lantevex.map.presentation.model.MapPositionPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude

class LantevexMapPresentationDomainMapper {

    /**
     * Top, left, right and bottom are passed by name, so the result does not depend on the order
     * of BoundingBoxDomainModel's parameters.
     */
    fun mapBoundingBox(mapPosition: MapPositionPresentationModel.WithBoundingBox) =
        LantevexMapDomainModel.BoundingBox(
            zoom = FilterZoom(mapPosition.zoom),
            boundingBox = BoundingBoxDomainModel(
                top = mapPosition.boundingBoxPresentationModel.top,
                left = mapPosition.boundingBoxPresentationModel.left,
                right = mapPosition.boundingBoxPresentationModel.right,
                bottom = mapPosition.boundingBoxPresentationModel.bottom
            ),
            coordinates = CoordinateDomainModel(
                latitude = Latitude(mapPosition.coordinates.latitude),
                longitude = Longitude(mapPosition.coordinates.longitude)
            )
        )

    /**
     * The zip code is passed on unchanged, and no bounding box is produced for this variant.
     */
    fun mapZipCode(mapPosition: MapPositionPresentationModel.ZipCode) =
        LantevexMapDomainModel.ZipCode(
            zoom = FilterZoom(mapPosition.zoom),
            coordinates = CoordinateDomainModel(
                latitude = Latitude(mapPosition.coordinates.latitude),
                longitude = Longitude(mapPosition.coordinates.longitude)
            ),
            zipCode = mapPosition.zipCode
        )

    /**
     * The polygon is passed on unchanged, next to a bounding box rebuilt side by side.
     */
    fun mapPolygonal(mapPosition: MapPositionPresentationModel.Polygonal) =
        LantevexMapDomainModel.Polygonal(
            zoom = FilterZoom(mapPosition.zoom),
            coordinates = CoordinateDomainModel(
                latitude = Latitude(mapPosition.coordinates.latitude),
                longitude = Longitude(mapPosition.coordinates.longitude)
            ),
            polygon = mapPosition.polygon,
            boundingBox = BoundingBoxDomainModel(
                top = mapPosition.boundingBoxPresentationModel.top,
                left = mapPosition.boundingBoxPresentationModel.left,
                right = mapPosition.boundingBoxPresentationModel.right,
                bottom = mapPosition.boundingBoxPresentationModel.bottom
            )
        )

    /**
     * Unlike the other variants, no zoom is passed into the domain model, so the zoom held by the
     * presentation model is dropped here.
     */
    fun mapLocations(mapPosition: MapPositionPresentationModel.Locations) =
        LantevexMapDomainModel.Locations(
            coordinates = CoordinateDomainModel(
                latitude = Latitude(mapPosition.coordinates.latitude),
                longitude = Longitude(mapPosition.coordinates.longitude)
            ),
            locations = mapPosition.locations
        )
}
