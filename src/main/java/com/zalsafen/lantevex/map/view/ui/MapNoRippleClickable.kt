/*
 * Modifier that clears the drawn polygon on click without showing a ripple or any other press
 * indication.
 */
package com.zalsafen.lantevex.map.view.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.maps.android.compose.CameraPositionState

fun Modifier.mapNoRippleClickable(
    activity: MapActivity,
    cameraPositionState: CameraPositionState
): Modifier = composed {
    // composed gives each modified element its own remembered interaction source, and that source
    // survives recompositions.
    val interactionSource =
        remember {
            MutableInteractionSource()
        }
    // A new MapClearPolygonAction is built on each composition and is passed directly as the click
    // callback.
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = MapClearPolygonAction(activity, cameraPositionState)
    )
}
