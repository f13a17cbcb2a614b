/*
 * Turns a polygon drawn on the map, plus the visible bounding box and zoom, into a polygonal
 * search filter. Each LatLng becomes a domain coordinate in the same order. The search coordinate
 * is the box's center, not the polygon's, and the box edges are copied unchanged. The class holds
 * no state.
 */
package com.fenlelia.lantevex.map.presentation.mapper

import com.fenlelia.lantevex.map.presentation.model.BoundingBoxPresentationModel
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

class SearchTypePresentationDomainMapper {

    fun mapToPolygonalSearchType(
        zoom: Float,
        polygonCoordinates: List<LatLng>,
        boundingBox: BoundingBoxPresentationModel
    ): FilterSearchType.Polygonal {
        // No size check is made, so an empty or very short coordinate list still produces a
        // polygon.
        val polygon = PolygonDomainModel(
            polygonCoordinates.map {
                CoordinateDomainModel(
                    latitude = Latitude(it.latitude),
                    longitude = Longitude(it.longitude)
                )
            }
        )
        // Because the center comes from the visible box, a polygon drawn near one edge of the
        // screen still gets the screen center as its coordinate.
        val center = CoordinateDomainModel(
            latitude = Latitude(boundingBox.getCenter().latitude),
            longitude = Longitude(boundingBox.getCenter().longitude)
        )
        val boundingBoxDomain = BoundingBoxDomainModel(
            top = boundingBox.top,
            left = boundingBox.left,
            right = boundingBox.right,
            bottom = boundingBox.bottom,
        )

        // A search built here always starts with disableClustering set to false and stores the current
        // zoom.
        return FilterSearchType.Polygonal(
            polygon = polygon,
            coordinate = center,
            boundingBox = boundingBoxDomain,
            disableClustering = false,
            zoom = FilterZoom(zoom)
        )
    }
}
