/*
 * Animates the map camera over 150 ms so that a side effect's bounding box fills the view.
 */
package com.zalsafen.lantevex.map.view.ui

import com.fenlelia.lantevex.map.presentation.LantevexMapSideEffect
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

internal suspend fun animateCameraToBoundingBox(
    sideEffect: LantevexMapSideEffect,
    cameraPositionState: CameraPositionState,
) {
    // The cast throws ClassCastException for any other side effect, so callers must pass only
    // MoveCameraToBoundingBox.
    val moveCameraToBoundingBox = sideEffect as LantevexMapSideEffect.MoveCameraToBoundingBox
    val boundingBox = moveCameraToBoundingBox.boundingBoxPresentationModel
    // LatLngBounds takes the southwest corner (bottom, left) and then the northeast corner (top,
    // right).
    val latLngBounds = LatLngBounds(
        LatLng(boundingBox.bottom, boundingBox.left),
        LatLng(boundingBox.top, boundingBox.right)
    )
    // A padding of 0 lets the box reach the view edges.
    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)
    cameraPositionState.animate(
        update = cameraUpdate,
        durationMs = 150
    )
}
