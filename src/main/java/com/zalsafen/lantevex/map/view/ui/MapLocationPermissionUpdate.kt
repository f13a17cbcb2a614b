package com.zalsafen.lantevex.map.view.ui

import androidx.compose.runtime.MutableState

class MapLocationPermissionUpdate(
    private val activity: MapActivity,
    private val hasLocationPermission: MutableState<Boolean>
) {
    /**
     * Re-checks on each call, so a grant or revocation reaches the state.
     */
    operator fun invoke() {
        hasLocationPermission.value = activity.checkLocationPermissions()
    }
}
