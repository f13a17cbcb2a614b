/*
 * Click handler that clears the drawn polygon, taking one of two paths depending on whether the
 * activity's compose map feature is enabled.
 */
package com.zalsafen.lantevex.map.view.ui

import com.google.maps.android.compose.CameraPositionState

class MapClearPolygonAction(
    private val activity: MapActivity,
    private val cameraPositionState: CameraPositionState
) : () -> Unit {
    override fun invoke() {
        // On this path the view model does the clearing, and it needs the current visible region.
        if (activity.mapComposeFeature.isEnabled) {
            val visibleRegion = cameraPositionState.projection?.visibleRegion
            // If the map has no projection yet, the click does nothing.
            if (visibleRegion != null) {
                activity.mapViewModel.onPolygonClearClicked(
                    visibleRegion = visibleRegion
                )
            }
        } else {
            // Otherwise the activity clears the polygon first and then reports the deletion with
            // its map container's position view model.
            activity.clearPolygon()
            activity.onDeletePolygonClick(activity.binding.lantevexMapContainer.mapPositionViewModel)
        }
    }
}
