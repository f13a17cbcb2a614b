/*
 * Converts the map preview state and the chosen transport, time and description back into a
 * CommutingTime filter, the reverse of CommutingTimePresentationModelMapper. Each LatLng is
 * wrapped into domain Latitude and Longitude values, and the bounding box and zoom are copied as
 * they are. The transport is stored as its option string.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed.mapper

import com.fenlelia.lantevex.commutingtime.presentation.installed.model.TransportOptions
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

class MapPreviewUiModelFilterSearchTypePolygonMapper {

    /**
     * centerCoordinates must be set before this is called, because the !! throws
     * NullPointerException when it is null. The option string equals the enum name, so valueOf in
     * the forward mapper can read it back.
     */
    fun map(
        mapPreviewUiModel: LantevexMapPreviewUiModel,
        transportOptionSelected: TransportOptions,
        timeSelected: Float,
        locationDescription: String
    ): FilterSearchType.CommutingTime = FilterSearchType.CommutingTime(
        description = locationDescription,
        polygon = PolygonDomainModel(
            coordinates = mapPreviewUiModel.polygon.map {
                CoordinateDomainModel(Latitude(it.latitude), Longitude(it.longitude))
            }
        ),
        coordinate = CoordinateDomainModel(
            latitude = Latitude(mapPreviewUiModel.centerCoordinates!!.latitude),
            longitude = Longitude(mapPreviewUiModel.centerCoordinates!!.longitude)
        ),
        boundingBox = BoundingBoxDomainModel(
            top = mapPreviewUiModel.boundingBoxTop,
            left = mapPreviewUiModel.boundingBoxLeft,
            right = mapPreviewUiModel.boundingBoxRight,
            bottom = mapPreviewUiModel.boundingBoxBottom
        ),
        zoom = FilterZoom(mapPreviewUiModel.zoom),
        transportMethodCommuting = transportOptionSelected.option,
        timeCommuting = timeSelected
    )
}
