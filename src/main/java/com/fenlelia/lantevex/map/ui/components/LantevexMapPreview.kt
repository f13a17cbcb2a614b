/*
 * Shows a Google Map filling its parent box as a non-interactive preview, with default map
 * properties and caller-supplied content drawn on it. The caller owns the camera through
 * cameraPositionState and learns when the map is ready through isMapLoaded, which is set to true
 * once the map reports it has loaded.
 */
package com.fenlelia.lantevex.map.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings

@Composable
fun LantevexMapPreview(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    isMapLoaded: MutableState<Boolean>,
    mapContent: @Composable () -> Unit,
) {
    // Both states are remembered, so recomposition reuses the same properties and settings instead
    // of building new ones.
    val mapPropertiesState = remember { mutableStateOf(MapProperties()) }
    // All map UI controls and gestures are disabled for the preview
    val mapUiSettingsState = remember {
        mutableStateOf(
            MapUiSettings(false, false, false, false, false, false, false, false, false, false)
        )
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The loaded flag is only ever set to true here and is never reset.
        GoogleMap(
            cameraPositionState = cameraPositionState,
            properties = mapPropertiesState.value,
            uiSettings = mapUiSettingsState.value,
            onMapLoaded = {
                isMapLoaded.value = true
            },
            content = {
                mapContent()
            },
        )
    }
}
