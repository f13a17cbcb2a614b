/*
 * Builds the screen state for the commuting-time filter from a saved CommutingTime search type:
 * the search box title, the slider limit, the selected transport segment and the map preview. The
 * stored transport string is first turned into a TransportOptions value. The private extension
 * then converts that value into a segmented-button model, whose index gives the segment position.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed.mapper

import com.fenlelia.lantevex.commutingtime.presentation.installed.model.CommutingTimePresentationModel
import com.fenlelia.lantevex.commutingtime.presentation.installed.model.TransportOptions
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexCommutingTimeSliderUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSearchBoxWithLocationUiModel
import com.fenlelia.lantevex.commutingtime.ui.components.model.LantevexSegmentedButtonUiModel
import com.fenlelia.lantevex.map.ui.components.model.LantevexMapPreviewUiModel
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

class CommutingTimePresentationModelMapper() {

    /**
     * Only the transport field needs a decision. A blank string falls back to WALKING. Any other
     * string goes to valueOf, which looks the enum up by name and throws IllegalArgumentException
     * for an unknown value such as "BUS". Coordinates are unwrapped from their Latitude and
     * Longitude value types into LatLng, and both bars are always shown.
     */
    fun map(filterSearchType: FilterSearchType.CommutingTime) =
        CommutingTimePresentationModel(
            searchBoxWithLocationUiModel = LantevexSearchBoxWithLocationUiModel(
                title = filterSearchType.description
            ),
            commutingTimeSliderUiModel = LantevexCommutingTimeSliderUiModel(
                maxMin = filterSearchType.timeCommuting
            ),
            segmentedButtonUiModel = if (filterSearchType.transportMethodCommuting.isBlank())
                TransportOptions.WALKING.mapTransport()
            else
                TransportOptions.valueOf(
                    filterSearchType.transportMethodCommuting
                ).mapTransport(),
            mapPreviewUiModel = LantevexMapPreviewUiModel(
                centerCoordinates = LatLng(
                    filterSearchType.coordinate.latitude.value, filterSearchType.coordinate.longitude.value
                ),
                polygon = filterSearchType.polygon.coordinates.map {
                    // Vertex order is kept, so the preview draws the polygon in its stored
                    // sequence; an empty polygon gives an empty list.
                    LatLng(it.latitude.value, it.longitude.value)
                },
                boundingBoxTop = filterSearchType.boundingBox.top,
                boundingBoxLeft = filterSearchType.boundingBox.left,
                boundingBoxRight = filterSearchType.boundingBox.right,
                boundingBoxBottom = filterSearchType.boundingBox.bottom,
                zoom = filterSearchType.zoom.value
            ),
            showTopBar = true,
            showBottomBar = true
        )

    /**
     * Indices 0 to 3 follow the declaration order in TransportOptions, so PUBLIC_TRANSPORT maps to
     * index 3. The when has no else branch, so adding an enum entry forces a new branch here.
     */
    private fun TransportOptions.mapTransport() =
        when (this) {
            TransportOptions.WALKING -> LantevexSegmentedButtonUiModel(
                index = 0,
                label = TransportOptions.WALKING
            )

            TransportOptions.DRIVING -> LantevexSegmentedButtonUiModel(
                index = 1,
                label = TransportOptions.DRIVING
            )

            TransportOptions.CYCLING -> LantevexSegmentedButtonUiModel(
                index = 2,
                label = TransportOptions.CYCLING
            )

            TransportOptions.PUBLIC_TRANSPORT -> LantevexSegmentedButtonUiModel(
                index = 3,
                label = TransportOptions.PUBLIC_TRANSPORT
            )
        }
}
