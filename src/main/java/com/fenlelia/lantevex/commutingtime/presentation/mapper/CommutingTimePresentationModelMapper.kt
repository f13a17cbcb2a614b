/*
 * Turns a commuting-time filter into the screen state for the commuting-time view, combining four
 * UI models built from the filter's fields. The description feeds the search box, the commute time
 * feeds the slider, the transport string picks the selected segment, and the centre, polygon,
 * bounding box and zoom feed the map preview. MapPreviewUiModelFilterSearchTypePolygonMapper
 * performs the reverse mapping, so the transport string written there is read back here.
 */
package com.fenlelia.lantevex.commutingtime.presentation.mapper

import com.fenlelia.lantevex.commutingtime.presentation.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexCommutingTimeSliderUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSearchBoxWithLocationUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

class CommutingTimePresentationModelMapper {
    fun map(filterSearchType: FilterSearchType.CommutingTime): CommutingTimePresentationModel {
        val searchBoxWithLocationUiModel = LantevexSearchBoxWithLocationUiModel(
            locationDescription = filterSearchType.description,
        )
        val commutingTimeSliderUiModel = LantevexCommutingTimeSliderUiModel(filterSearchType.timeCommuting)
        // A blank transport method falls back to walking
        val segmentedButtonUiModel = if (filterSearchType.transportMethodCommuting.isNotBlank()) {
            filterSearchType.transportMethodCommuting.let {
                // valueOf needs the string to match a constant name exactly and case-sensitively,
                // so "DRIVING" yields DRIVING and index 1, while an unknown or lower-case value
                // throws IllegalArgumentException.
                mapTransport(TransportOptions.valueOf(it))
            }
        } else {
            mapTransport(TransportOptions.WALKING)
        }
        // Domain latitude and longitude wrappers are unwrapped into LatLng values, and polygon
        // points keep their original order.
        val mapPreviewUiModel = LantevexMapPreviewUiModel(
            centerCoordinates = LatLng(
                filterSearchType.coordinate.latitude.value,
                filterSearchType.coordinate.longitude.value
            ),
            polygon = filterSearchType.polygon.coordinates.map {
                LatLng(it.latitude.value, it.longitude.value)
            },
            boundingBoxTop = filterSearchType.boundingBox.top,
            boundingBoxLeft = filterSearchType.boundingBox.left,
            boundingBoxRight = filterSearchType.boundingBox.right,
            boundingBoxBottom = filterSearchType.boundingBox.bottom,
            zoom = filterSearchType.zoom.value,
        )
        return CommutingTimePresentationModel(
            searchBoxWithLocationUiModel = searchBoxWithLocationUiModel,
            commutingTimeSliderUiModel = commutingTimeSliderUiModel,
            segmentedButtonUiModel = segmentedButtonUiModel,
            mapPreviewUiModel = mapPreviewUiModel,
            showTopBar = true,
            showBottomBar = true,
        )
    }

    /**
     * The hard-coded indexes 0 to 3 follow the enum's declaration order, but they do not track it,
     * so reordering TransportOptions leaves them unchanged.
     */
    private fun mapTransport(
        transportMethod: TransportOptions
    ) = when (transportMethod) {
        TransportOptions.WALKING ->
            LantevexSegmentedButtonUiModel(indexSelected = 0, valueSelected = TransportOptions.WALKING)
        TransportOptions.DRIVING ->
            LantevexSegmentedButtonUiModel(indexSelected = 1, valueSelected = TransportOptions.DRIVING)
        TransportOptions.CYCLING ->
            LantevexSegmentedButtonUiModel(indexSelected = 2, valueSelected = TransportOptions.CYCLING)
        TransportOptions.PUBLIC_TRANSPORT ->
            LantevexSegmentedButtonUiModel(indexSelected = 3, valueSelected = TransportOptions.PUBLIC_TRANSPORT)
    }
}
