/*
 * Builds a commuting-time filter from the map preview's current state plus the chosen transport
 * mode, time and description, reversing CommutingTimePresentationModelMapper. The polygon points
 * are wrapped in domain latitude and longitude types in their original order. The bounding box and
 * zoom are copied across unchanged. The transport string is stored as the enum's option, which
 * equals its constant name, so valueOf can read it back.
 */
package com.fenlelia.lantevex.commutingtime.presentation.mapper

import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.FilterZoom
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

class MapPreviewUiModelFilterSearchTypePolygonMapper {
    fun map(
        mapPreviewUiModel: LantevexMapPreviewUiModel,
        transportOptionSelected: TransportOptions,
        timeSelected: Float,
        locationDescription: String,
    ): FilterSearchType.CommutingTime = FilterSearchType.CommutingTime(
        description = locationDescription,
        polygon = PolygonDomainModel(
            coordinates = mapPreviewUiModel
                .polygon
                .map { coordinate ->
                    CoordinateDomainModel(
                        latitude = Latitude(coordinate.latitude),
                        longitude = Longitude(coordinate.longitude),
                    )
                },
        ),
        coordinate = CoordinateDomainModel(
            latitude = Latitude(mapPreviewUiModel.centerCoordinates!!.latitude),
            longitude = Longitude(mapPreviewUiModel.centerCoordinates!!.longitude),
        ),
        boundingBox = BoundingBoxDomainModel(
            top = mapPreviewUiModel.boundingBoxTop,
            left = mapPreviewUiModel.boundingBoxLeft,
            right = mapPreviewUiModel.boundingBoxRight,
            bottom = mapPreviewUiModel.boundingBoxBottom,
        ),
        zoom = FilterZoom(mapPreviewUiModel.zoom),
        transportMethodCommuting = transportOptionSelected.option,
        timeCommuting = timeSelected,
    )
}
