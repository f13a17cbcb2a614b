/*
 * Turns a filter's search type into the position the map opens on. Each handled search type
 * becomes a position variant with a zoom, a centre coordinate unwrapped to raw latitude and
 * longitude, and the shape data that type holds: location codes, a bounding box, a polygon or a
 * zip code. FilterZoomDomainUiMapper supplies the zoom, except for points of interest, which
 * always get the neighbourhood zoom. Any other search type falls back to a default position.
 */
package com.fenlelia.lantevex.map.presentation.mapper

import com.fenlelia.lantevex.map.presentation.model.BoundingBoxPresentationModel
import com.fenlelia.lantevex.map.presentation.model.CoordinatesPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPositionPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom

/**
 * Its only state is the injected zoom mapper, so one instance can be shared.
 */
class FilterMapPositionMapper(
    private val filterZoomDomainViewMapper: FilterZoomDomainUiMapper,
) {
    /**
     * Polygonal and commuting-time searches both yield a Polygonal position, and bounding-box and
     * point-of-interest searches both yield WithBoundingBox, so later code cannot tell the members
     * of each pair apart. Bounding boxes are passed to the constructor by position in top, left,
     * right, bottom order, and that order must match the constructor's parameters.
     */
    fun map(searchType: FilterSearchType): MapPositionPresentationModel {
        // Only the WithDescription subtype of Locations matches here; any other Locations value
        // falls through to the default branch.
        return when (searchType) {
            is FilterSearchType.Locations.WithDescription -> MapPositionPresentationModel.Locations(
                zoom = filterZoomDomainViewMapper.mapZoom(searchType),
                coordinates = CoordinatesPresentationModel(searchType.coordinate.latitude.value, searchType.coordinate.longitude.value),
                locations = searchType.locationCodes.value,
            )
            is FilterSearchType.Polygonal -> MapPositionPresentationModel.Polygonal(
                zoom = filterZoomDomainViewMapper.mapZoom(searchType),
                coordinates = CoordinatesPresentationModel(searchType.coordinate.latitude.value, searchType.coordinate.longitude.value),
                boundingBoxPresentationModel = BoundingBoxPresentationModel(searchType.boundingBox.top, searchType.boundingBox.left, searchType.boundingBox.right, searchType.boundingBox.bottom),
                polygon = searchType.polygon
            )
            is FilterSearchType.BoundingBox -> MapPositionPresentationModel.WithBoundingBox(
                zoom = filterZoomDomainViewMapper.mapZoom(searchType),
                coordinates = CoordinatesPresentationModel(searchType.coordinate.latitude.value, searchType.coordinate.longitude.value),
                boundingBoxPresentationModel = BoundingBoxPresentationModel(
                    searchType.boundingBox.top,
                    searchType.boundingBox.left,
                    searchType.boundingBox.right,
                    searchType.boundingBox.bottom
                ),
            )
            is FilterSearchType.Poi -> MapPositionPresentationModel.WithBoundingBox(
                zoom = FilterZoom.neighbourhood.value,
                coordinates = CoordinatesPresentationModel(searchType.coordinate.latitude.value, searchType.coordinate.longitude.value),
                boundingBoxPresentationModel = BoundingBoxPresentationModel(
                    searchType.boundingBox.top,
                    searchType.boundingBox.left,
                    searchType.boundingBox.right,
                    searchType.boundingBox.bottom
                ),
            )
            is FilterSearchType.CommutingTime -> MapPositionPresentationModel.Polygonal(
                zoom = filterZoomDomainViewMapper.mapZoom(searchType),
                coordinates = CoordinatesPresentationModel(searchType.coordinate.latitude.value, searchType.coordinate.longitude.value),
                boundingBoxPresentationModel = BoundingBoxPresentationModel(
                    searchType.boundingBox.top,
                    searchType.boundingBox.left,
                    searchType.boundingBox.right,
                    searchType.boundingBox.bottom
                ),
                polygon = searchType.polygon
            )
            is FilterSearchType.ZipCode -> MapPositionPresentationModel.ZipCode(
                zoom = filterZoomDomainViewMapper.mapZoom(searchType),
                coordinates = CoordinatesPresentationModel(searchType.coordinate.latitude.value, searchType.coordinate.longitude.value),
                zipCode = searchType.zipCode.value
            )
            else -> {
                // Reached for Empty, Text and every other type not matched above, so these
                // positions carry no zoom or coordinate from the filter.
                MapPositionPresentationModel.DefaultSpain()
            }
        }
    }
}
