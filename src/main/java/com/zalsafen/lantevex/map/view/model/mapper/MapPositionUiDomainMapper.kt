/*
 * Converts a MapPositionViewModel from the map UI back into the matching MapPositionDomainModel,
 * variant by variant, handing coordinates, bounding boxes, location codes and polygons to injected
 * view-to-domain mappers. Float zooms are wrapped back into FilterZoom.
 */
package com.zalsafen.lantevex.map.view.model.mapper

import com.fenlelia.lantevex.map.domain.model.MapPositionDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.PolygonViewDomainMapper
import com.zalsafen.lantevex.map.view.model.MapPositionViewModel

class MapPositionUiDomainMapper(
    private val locationsViewDomainMapper: LocationsViewDomainMapper,
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
    private val boundingBoxViewDomainMapper: BoundingBoxViewDomainMapper,
    private val polygonViewDomainMapper: PolygonViewDomainMapper
) {

    /**
     * Some view data is dropped: Locations and ZipCode lose their zoom, and a bounding-box
     * position gets no centre coordinate, which MapPositionFilterDomainMapper later derives with
     * getCenter(). Poi passes its radius through unconverted. Each view variant needs a branch
     * because this value-returning when has no else.
     */
    fun map(mapPosition: MapPositionViewModel): MapPositionDomainModel =
        when (mapPosition) {
            is MapPositionViewModel.Locations -> MapPositionDomainModel.Locations(
                coordinate = coordinateViewDomainMapper.map(mapPosition.coordinate),
                value = locationsViewDomainMapper.map(mapPosition.locations)
            )
            is MapPositionViewModel.Poi -> MapPositionDomainModel.Poi(
                coordinate = coordinateViewDomainMapper.map(mapPosition.coordinate),
                boundingBox = boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                radius = mapPosition.radius
            )
            is MapPositionViewModel.BoundingBox -> MapPositionDomainModel.BoundingBox(
                boundingBox = boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                zoom = FilterZoom(mapPosition.zoom)
            )
            is MapPositionViewModel.Polygon -> MapPositionDomainModel.Polygon(
                boundingBox = boundingBoxViewDomainMapper.map(mapPosition.boundingBox),
                value = polygonViewDomainMapper.map(mapPosition.coordinates),
                zoom = FilterZoom(mapPosition.zoom)
            )
            is MapPositionViewModel.ZipCode -> MapPositionDomainModel.ZipCode(
                coordinate = coordinateViewDomainMapper.map(mapPosition.coordinate)
            )
        }

}
