/*
 * Renders a location form field: a clickable address line, a "tap to adjust" prompt card and a
 * small non-interactive map with a marker at the value's coordinates. The camera and marker states
 * are built once from the first value. A LaunchedEffect keyed on latitude, longitude and zoom then
 * writes each new value into both states. Once the map has reported that it loaded and the camera
 * is not moving, the effect also animates to that same spot through centerCameraPosition. The
 * address text and the map call onMapClick only while enabled, and every map gesture is turned
 * off, so new values are the only thing that moves the view.
 */
package com.fenlelia.lantevex.pta.uicomponents.pta

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.pta.uicomponents.R
import com.fenlelia.lantevex.pta.uicomponents.forms.PtaComponentContainer
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MapValueUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

/**
 * The tooltip is handed to the container as its error text, and enabled both styles the container
 * and gates every click below.
 */
@Composable
internal fun MapFieldComponent(
    value: MapValueUiModel,
    onMapClick: () -> Unit,
    enabled: Boolean,
    tooltip: String? = null,
) {
    // We need to react to zoom changes and set it on the map, but then detect if user moved the camera
    // and do not animate/"fix" the camera in that case
    val cameraPositionState = rememberCameraPositionState {
        // This initializer runs only when the state is first remembered, so later changes to value
        // never reach it; the effect below handles those.
        position = CameraPosition.fromLatLngZoom(LatLng(value.latitude, value.longitude), value.zoom)
    }
    // Set only by onMapLoaded. Until then the effect skips animate and relies on the direct
    // position assignment alone.
    var isMapLoaded by remember { mutableStateOf(false) }
    // Like the camera state, the initial position here is used only once; later updates come from
    // the effect.
    val markerState = rememberMarkerState(position = LatLng(value.latitude, value.longitude))

    // Restarts whenever any one key changes, for example zoom going from 5 to 12 at the same
    // coordinates. Changes to other fields, such as locationAddress, do not rerun it.
    LaunchedEffect(key1 = value.latitude, key2 = value.longitude, key3 = value.zoom) {
        // Assigning the position directly puts the camera in place even before the map has loaded,
        // when animate is skipped.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(LatLng(value.latitude, value.longitude), value.zoom)
        markerState.position = LatLng(value.latitude, value.longitude)

        // Animating only when the map is loaded and the camera is idle keeps this update from
        // cutting into a camera move that is already running.
        if (!cameraPositionState.isMoving && isMapLoaded) {
            cameraPositionState.animate(
                update = centerCameraPosition(
                    value.latitude,
                    value.longitude,
                    value.zoom
                )
            )
        }
    }

    PtaComponentContainer(
        error = tooltip,
        isEnabled = enabled,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(size = 16.dp)
            // The address doubles as a tap target, and clickable ignores taps while enabled is
            // false.
            Text(
                text = value.locationAddress,
                modifier = Modifier.clickable(enabled = enabled) { onMapClick() },
                color = RETheme.colors.colorPrimary
            )
            Spacer(size = 8.dp)
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = RETheme.colors.colorPrimaryContainer,
            ) {
                Column(
                    Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(size = 24.dp)
                    Text(
                        text = stringResource(id = R.string.pta_dynamic_map_preview_tap_to_adjust_location),
                        style = RETheme.typography.body2,
                        color = RETheme.colors.colorOnSurface,
                    )
                    Spacer(size = 24.dp)
                }
            }
            Spacer(size = 16.dp)
            // Lite mode with a fixed 188dp height and every control and gesture disabled, so the
            // map is only a preview and a tap area.
            GoogleMap(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(188.dp),
                cameraPositionState = cameraPositionState,
                googleMapOptionsFactory = { GoogleMapOptions().liteMode(true) },
                uiSettings = MapUiSettings(
                    zoomControlsEnabled = false,
                    compassEnabled = false,
                    indoorLevelPickerEnabled = false,
                    mapToolbarEnabled = false,
                    rotationGesturesEnabled = false,
                    scrollGesturesEnabledDuringRotateOrZoom = false,
                    scrollGesturesEnabled = false,
                    tiltGesturesEnabled = false,
                    zoomGesturesEnabled = false,
                    myLocationButtonEnabled = false,
                ),
                onMapClick = {
                    if (enabled) {
                        // The map receives taps even when the field is disabled, so this check is
                        // what blocks them.
                        onMapClick()
                    }
                },
                onMapLoaded = {
                    isMapLoaded = true
                }
            ) {
                // The marker follows the coordinates through the effect above.
                Marker(
                    state = markerState,
                )
            }
        }
    }
}

/**
 * Packs the target and zoom into one CameraUpdate, so a single animate call moves the camera and
 * zooms it together.
 */
private fun centerCameraPosition(latitude: Double, longitude: Double, zoom: Float): CameraUpdate =
    CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom)

@PreviewLightDark
@Composable
fun PreviewMapFieldComponent() {
    LantevexThemePreview {
        // Sample data for the light and dark previews, with zoom 5F and a tooltip so that the
        // error state is shown as well.
        MapFieldComponent(
            value = MapValueUiModel(
                latitude = 40.42170806035575,
                longitude = -3.7061648261131586,
                zoom = 5F,
                id = "id",
                isEnabled = true,
                error = null,
                locationAddress = "C/ Example Street 1, Sampletown",
            ),
            onMapClick = {},
            enabled = true,
            tooltip = "Tooltip",
        )
    }
}
