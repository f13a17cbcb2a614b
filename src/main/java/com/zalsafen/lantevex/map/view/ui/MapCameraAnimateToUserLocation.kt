/*
 * Moves the map camera to the coordinates carried by a user-location side effect, then hands the
 * new visible region to the view model's movement-stopped handler. The zoom level of 15 is fixed
 * and is used both for the camera and for the value reported to the view model.
 */
package com.zalsafen.lantevex.map.view.ui

import com.fenlelia.lantevex.map.presentation.LantevexMapSideEffect
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class MapCameraAnimateToUserLocation(
    private val cameraPositionState: CameraPositionState,
    private val sideEffect: LantevexMapSideEffect,
    private val activity: MapActivity
) {
    /**
     * The side effect must be UserLocationObtained or the cast throws; the first coordinate is
     * taken as latitude and the second as longitude.
     */
    suspend operator fun invoke() {
        (sideEffect as LantevexMapSideEffect.UserLocationObtained).userCoordinates.let { coordinates ->
            val cameraUpdateFactory =
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(coordinates.first, coordinates.second),
                    15f
                )
            // animate suspends until the 300 ms animation ends, so the region read below belongs
            // to the new position.
            cameraPositionState.animate(cameraUpdateFactory, 300)

            // With no projection the view model is not told.
            cameraPositionState.projection?.visibleRegion?.let { visibleRegion ->
                activity.mapViewModel.onMapMovementStopped(
                    15f,
                    visibleRegion
                )
            }
        }
    }
}
