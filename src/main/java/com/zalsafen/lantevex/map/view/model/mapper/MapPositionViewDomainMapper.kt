/*
 * Converts map position view models into domain models by picking the same-named domain variant
 * for each view variant. Coordinate, bounding box, locations and polygon conversion are delegated
 * to the four injected mappers.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.PolygonViewDomainMapper
import com.zalsafen.lantevex.map.view.model.MapPositionDomainModel
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel

class MapPositionViewDomainMapper(
    private val locationsViewDomainMapper: LocationsViewDomainMapper,
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
    private val boundingBoxViewDomainMapper: BoundingBoxViewDomainMapper,
    private val polygonViewDomainMapper: PolygonViewDomainMapper
) {

    /**
     * ZipCode keeps only its coordinate. Poi passes radius through unchanged. BoundingBox and
     * Polygon wrap their zoom in FilterZoom.
     */
    fun map(mapPosition: MapPositionViewModel): MapPositionDomainModel {
        // This when has no else branch, so a new MapPositionViewModel subtype stops compiling
        // until it gets a matching branch here.
        return when (mapPosition) {
            is MapPositionViewModel.Locations -> MapPositionDomainModel.Locations(
                coordinateViewDomainMapper.map(mapPosition.coordinate),
                locationsViewDomainMapper.map(mapPosition.locations)
            )
            is MapPositionViewModel.Poi ->
                MapPositionDomainModel.Poi(
                    coordinateViewDomainMapper.map(mapPosition.coordinate),
                    boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                    mapPosition.radius
                )
            is MapPositionViewModel.BoundingBox ->
                MapPositionDomainModel.BoundingBox(
                    boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                    FilterZoom(mapPosition.zoom)
                )
            is MapPositionViewModel.Polygon ->
                MapPositionDomainModel.Polygon(
                    boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                    polygonViewDomainMapper.map(mapPosition.coordinates),
                    FilterZoom(mapPosition.zoom)
                )
            is MapPositionViewModel.ZipCode ->
                MapPositionDomainModel.ZipCode(
                    coordinateViewDomainMapper.map(mapPosition.coordinate)
                )
        }
    }
}
