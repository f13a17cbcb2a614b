/*
 * Shows a full-screen Google map of price markers, starting over Madrid at zoom 5, with caller
 * content and a loading indicator layered above it. Once the map reports it has loaded, the camera
 * animates once to fit every marker. Selection is shared through the caller's selectedPoint state:
 * tapping a marker stores its model there, and tapping empty map clears it. Each marker compares
 * its own property id with that state to pick its label style. Camera movement is reported through
 * onCameraPositionMoved.
 */
package com.zalsafen.lantevex.map.view.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.map.ui.components.LantevexMapLabeledMarker
import com.fenlelia.lantevex.map.ui.components.LantevexMapMarkerLabelType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.zalsafen.lantevex.map.view.compose.model.MapUiModel

/**
 * Starting target used only until the markers are known; centerCameraPosition later moves the
 * camera away from it.
 */
private val MADRID_LOCATION = LatLng(40.416746, -3.703739)

@Composable
fun GoogleMapComponentScreen(
    content: @Composable () -> Unit = {},
    selectedPoint: MutableState<MapUiModel?>,
    mapUiModels: List<MapUiModel>,
    onCameraPositionMoved: () -> Unit = {}
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Set by onMapLoaded; it gates both the fit-to-markers effect and the loading overlay.
        val isMapLoaded = remember { mutableStateOf(false) }
        // Stays true after the first fit, so later changes to mapUiModels do not move the camera
        // again while this composition lives.
        val isCameraUpdated = remember { mutableStateOf(false) }
        // Padding of 56 dp around the marker bounds, converted to pixels because newLatLngBounds
        // takes pixels; on a density-3 screen this gives 168 px.
        val zoomMargin = with(LocalDensity.current) { 56.dp.toPx().toInt() }

        // Rebuilt on every recomposition, but only the first value takes effect, since
        // rememberCameraPositionState runs its init block once.
        val position = CameraPosition.fromLatLngZoom(
            MADRID_LOCATION,
            5f
        )

        val cameraPositionState = rememberCameraPositionState {
            this.position = position
        }

        // Centers the camera on all markers once, after the map has loaded
        LaunchedEffect(isMapLoaded.value, mapUiModels) {
            // Waits for onMapLoaded because newLatLngBounds with padding needs the map laid out.
            // The isNotEmpty check keeps build() off an empty builder, which throws. The effect is
            // also keyed on the markers, so markers that arrive after load still center the
            // camera once.
            if (!cameraPositionState.isMoving && isMapLoaded.value &&
                !isCameraUpdated.value && mapUiModels.isNotEmpty()
            ) {
                val cameraPosition = centerCameraPosition(mapUiModels, zoomMargin)
                cameraPositionState.animate(cameraPosition)
                isCameraUpdated.value = true
            }
        }

        // Keyed on isMoving, so it runs on first composition and again each time movement starts
        // or stops; the callback is not told which of these happened.
        LaunchedEffect(cameraPositionState.isMoving) {
            onCameraPositionMoved()
        }

        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            uiSettings = MapUiSettings(zoomControlsEnabled = false),
            onMapClick = {
                selectedPoint.value = null
            },
            onMapLoaded = {
                isMapLoaded.value = true
            }
        ) {
            // Keying by propertyId keeps each marker's remembered MarkerState tied to the same
            // property when the list changes order.
            mapUiModels.forEach { mapUiModel ->
                key(mapUiModel.propertyItemMapViewModel.propertyKey.propertyId) {
                    PickupPointMarker(
                        mapUiModel,
                        selectedPoint
                    )
                }
            }
        }
        // Drawn after the map inside the Box, so the caller's content sits on top of it at the
        // top-start corner.
        content()
        if (!isMapLoaded.value) {
            // Covers the map until onMapLoaded fires.
            LantevexLoading()
        }
    }
}

/**
 * Folds each marker's coordinates into one LatLngBounds builder. For example, markers at (40, -4)
 * and (41, -3) give bounds from southwest (40, -4) to northeast (41, -3), padded by zoomMargin
 * pixels. The list must not be empty.
 */
private fun centerCameraPosition(mapUiModels: List<MapUiModel>, zoomMargin: Int): CameraUpdate {
    val cameraPosition =
        mapUiModels.fold(LatLngBounds.Builder()) { builder, cluster ->
            builder.include(
                LatLng(
                    cluster.markerUi.latitude,
                    cluster.markerUi.longitude
                )
            )
        }

    return CameraUpdateFactory.newLatLngBounds(cameraPosition.build(), zoomMargin)
}

@Composable
private fun PickupPointMarker(
    mapUiModel: MapUiModel,
    mutableState: MutableState<MapUiModel?>
) {
    // Null when nothing is selected, so no marker matches and all of them use the inactive style.
    val selectedMarkerId = mutableState.value?.propertyItemMapViewModel?.propertyKey?.propertyId
    val isSelected =
        selectedMarkerId == mapUiModel.propertyItemMapViewModel.propertyKey.propertyId

    // Captured once per key block, so a later coordinate change for the same propertyId does not
    // move this marker.
    val markerState = remember {
        MarkerState(
            LatLng(
                mapUiModel.markerUi.latitude,
                mapUiModel.markerUi.longitude
            )
        )
    }

    // MarkerComposable redraws its content only when these keys change, so keying on isSelected
    // swaps the label style whenever the selection flips.
    MarkerComposable(
        keys = arrayOf(isSelected),
        state = markerState,
        onClick = {
            mutableState.value = mapUiModel
            true // Clicked, no propagate further to the map
        }
    ) {
        val price = mapUiModel.propertyItemMapViewModel.price
        val markerType = if (isSelected) {
            LantevexMapMarkerLabelType.FavoriteActive
        } else {
            LantevexMapMarkerLabelType.Favorite
        }
        LantevexMapLabeledMarker(markerText = price, labelType = markerType)
    }
}
