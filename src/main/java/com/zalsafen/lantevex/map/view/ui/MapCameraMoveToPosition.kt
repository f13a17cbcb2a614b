/*
 * Animates the camera to the coordinates and zoom held by a MoveCameraToPosition side effect.
 * Unlike the other camera actions, it does not notify the view model afterwards.
 */
package com.zalsafen.lantevex.map.view.ui

import com.fenlelia.lantevex.map.presentation.LantevexMapSideEffect
import com.fenlelia.lantevex.map.presentation.model.MapPositionPresentationModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class MapCameraMoveToPosition(
    private val sideEffect: LantevexMapSideEffect,
    private val cameraPositionState: CameraPositionState
) {
    /**
     * Any other side effect type makes the cast throw.
     */
    suspend operator fun invoke() {
        val mapPosition: MapPositionPresentationModel =
            (sideEffect as LantevexMapSideEffect.MoveCameraToPosition).mapPositionPresentationModel
        val cameraUpdateFactory = CameraUpdateFactory.newLatLngZoom(
            LatLng(mapPosition.coordinates.latitude, mapPosition.coordinates.longitude),
            mapPosition.zoom
        )
        // With no duration given, the library's default animation length is used.
        cameraPositionState.animate(cameraUpdateFactory)
    }
}
