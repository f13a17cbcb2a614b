/*
 * Converts a UI map position into the domain variant of the same name. Coordinates, bounding
 * boxes, locations and polygon points each go through their own injected view-to-domain mapper.
 * Radius is copied unchanged, and zoom is wrapped in FilterZoom. No state is kept between calls,
 * so one instance can map any number of positions.
 */
package com.fenlelia.lantevex.map.presentation

import com.fenlelia.lantevex.map.domain.model.MapPositionDomainModel
import com.fenlelia.lantevex.map.ui.components.model.MapPositionUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.PolygonViewDomainMapper

class MapPositionViewDomainMapper(
    private val locationsViewDomainMapper: LocationsViewDomainMapper,
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
    private val boundingBoxViewDomainMapper: BoundingBoxViewDomainMapper,
    private val polygonViewDomainMapper: PolygonViewDomainMapper
) {

    fun map(mapPosition: MapPositionUiModel): MapPositionDomainModel {
        // This when has no else branch, so each UI variant needs its own case, and adding a
        // variant to MapPositionUiModel will not compile until a branch is added here.
        return when (mapPosition) {
            is MapPositionUiModel.Locations -> {
                // Only the coordinate and locations are kept. No bounding box or zoom is mapped
                // for this variant.
                MapPositionDomainModel.Locations(
                    coordinate = coordinateViewDomainMapper.map(mapPosition.coordinate),
                    value = locationsViewDomainMapper.map(mapPosition.locations),
                )
            }

            is MapPositionUiModel.Poi -> {
                // The radius passes through unchanged. Unlike BoundingBox and Polygon, no zoom is
                // carried.
                MapPositionDomainModel.Poi(
                    coordinate = coordinateViewDomainMapper.map(mapPosition.coordinate),
                    boundingBox = boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                    radius = mapPosition.radius,
                )
            }

            is MapPositionUiModel.BoundingBox -> {
                // The UI zoom value is wrapped in FilterZoom. The bounding box goes through the
                // same mapper that Poi and Polygon use.
                MapPositionDomainModel.BoundingBox(
                    boundingBox = boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                    zoom = FilterZoom(mapPosition.zoom),
                )
            }

            is MapPositionUiModel.Polygon -> {
                // The UI coordinates list becomes the domain polygon value. The bounding box is
                // mapped on its own and is not derived from those coordinates.
                MapPositionDomainModel.Polygon(
                    boundingBox = boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                    value = polygonViewDomainMapper.map(mapPosition.coordinates),
                    zoom = FilterZoom(mapPosition.zoom),
                )
            }

            is MapPositionUiModel.ZipCode -> {
                // Only the coordinate is kept, and MapPositionFilterDomainMapper then leaves the
                // filter unchanged for this variant.
                MapPositionDomainModel.ZipCode(
                    coordinate = coordinateViewDomainMapper.map(mapPosition.coordinate),
                )
            }
        }
    }
}
