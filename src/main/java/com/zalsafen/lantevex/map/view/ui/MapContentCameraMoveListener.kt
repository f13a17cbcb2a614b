/*
 * Reacts to a camera change that comes from a user gesture. If the map is still moving after a
 * short wait, it puts the screen into its map-moving state: it hides the loading indicator, shows
 * the bounding-box search text, hides the default map hint and tells the view model that movement
 * has started.
 */
package com.zalsafen.lantevex.map.view.ui

import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.zalsafen.lantevex.filter.view.R
import kotlinx.coroutines.delay

class MapContentCameraMoveListener(
    private val cameraPositionState: CameraPositionState,
    private val activity: MapActivity
) {
    suspend operator fun invoke() {
        // Only camera moves started by a user gesture that are still going on after a short delay count
        if (cameraPositionState.isMoving && cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            // If the gesture stops within these 50 ms, the second check fails and the UI is left
            // unchanged.
            delay(50)
            if (cameraPositionState.isMoving) {
                activity.hideLoading()
                activity.searchText.value =
                    activity.getString(R.string.filter_search_boundingbox_text)
                activity.defaultSpainMapHintVisibility.value = false

                activity.mapViewModel.onMapMovementStarted()
            }
        }
    }
}
