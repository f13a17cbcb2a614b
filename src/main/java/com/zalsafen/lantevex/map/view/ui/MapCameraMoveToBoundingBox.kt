/*
 * Fits the camera around the polygon from a bounding-box side effect, then starts a polygonal
 * search using the camera's resulting zoom and visible region along with the polygon itself.
 */
package com.zalsafen.lantevex.map.view.ui

import com.fenlelia.lantevex.map.presentation.LantevexMapSideEffect
import com.fenlelia.lantevex.map.ui.components.MapHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState

class MapCameraMoveToBoundingBox(
    private val sideEffect: LantevexMapSideEffect,
    private val cameraPositionState: CameraPositionState,
    private val activity: MapActivity
) {
    /**
     * The side effect must be MoveCameraToPolygonBoundingBox or the cast throws.
     */
    suspend operator fun invoke() {
        val boundingBox = MapHelper.calculateBoundingBox(
            (sideEffect as LantevexMapSideEffect.MoveCameraToPolygonBoundingBox).polygonCoordinates
        )
        // The 50 keeps the box 50 pixels inside each map edge.
        val cameraUpdateFactory = CameraUpdateFactory.newLatLngBounds(boundingBox, 50)
        cameraPositionState.animate(cameraUpdateFactory, 150)

        // Runs only after the animation has finished, so zoom and region describe the fitted view;
        // a missing projection throws here.
        activity.mapViewModel.doPolygonalSearch(
            cameraPositionState.position.zoom,
            cameraPositionState.projection!!.visibleRegion,
            sideEffect.polygonCoordinates
        )
    }
}
