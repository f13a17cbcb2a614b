/*
 * Shows a Google map with one marker per coordinate pair and reports the visible area once the
 * camera settles. The camera starts at a fixed point and zoom. onMapLoaded sets a flag, and that
 * flag together with the camera's moving state drives an effect. Once the map has loaded and the
 * camera is still, the effect reads the visible bounds and zoom and passes them to the caller as a
 * bounding-box position.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.map.ui.components.model.MapPositionUiModel
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.zalsafen.lantevex.location.view.model.BoundingBoxViewModel

private val MADRID_LOCATION = LatLng(40.416746, -3.703739)
private const val NON_LOCATED_STARTING_ZOOM = 10f

@Composable
fun LantevexMap(
    properties: List<Pair<Double, Double>>,
    modifier: Modifier = Modifier,
    onMapMovementStopped: (MapPositionUiModel) -> Unit,
) {
    // Stays false until the map calls onMapLoaded, so no position is reported before the map has
    // loaded.
    var isMapLoaded by remember { mutableStateOf(false) }
    val mapProperties by remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }
    val mapUiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                myLocationButtonEnabled = true,
                zoomControlsEnabled = false,
            )
        )
    }

    val startingCameraPosition = CameraPosition.fromLatLngZoom(MADRID_LOCATION, NON_LOCATED_STARTING_ZOOM)
    // The initializer runs only on first composition, so later recompositions keep the user's
    // current camera instead of returning to the starting point.
    val cameraPositionState = rememberCameraPositionState { position = startingCameraPosition }

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 56.dp),
    ) {
        // Markers are drawn from properties, with each pair read as latitude first and longitude
        // second.
        GoogleMap(
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            onMapLoaded = { isMapLoaded = true },
            content = {
                properties.forEach { property ->
                    Marker(
                        state = MarkerState(position = LatLng(property.first, property.second))
                    )
                }
            }
        )

        // Keyed on isMoving and isMapLoaded, so this restarts whenever a camera move starts or stops
        // and when the map finishes loading. It reports only when the camera is still and the map has loaded.
        LaunchedEffect(cameraPositionState.isMoving, isMapLoaded) {
            if (!cameraPositionState.isMoving && isMapLoaded) {
                // The projection is nullable, and when it is absent nothing is reported for this
                // stop.
                val visibleRegion = cameraPositionState.projection?.visibleRegion
                if (visibleRegion != null) {
                    val zoom = cameraPositionState.position.zoom
                    // The corners are passed as north latitude, west longitude, east longitude and
                    // south latitude, taken from the northeast and southwest corners of the
                    // visible bounds.
                    val boundingBox = BoundingBoxViewModel(
                        visibleRegion.latLngBounds.northeast.latitude,
                        visibleRegion.latLngBounds.southwest.longitude,
                        visibleRegion.latLngBounds.northeast.longitude,
                        visibleRegion.latLngBounds.southwest.latitude
                    )
                    // Runs once per settled state: for example, when a pan ends isMoving turns
                    // false, the effect restarts and the new box is reported with the current
                    // zoom.
                    onMapMovementStopped(MapPositionUiModel.BoundingBox(boundingBox, zoom))
                }
            }
        }
    }
}
