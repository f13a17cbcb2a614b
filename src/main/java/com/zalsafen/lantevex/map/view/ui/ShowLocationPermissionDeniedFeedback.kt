/*
 * Shows a snackbar saying location permission was denied, with a settings action that calls the
 * map router's goToSettings when tapped.
 */
package com.zalsafen.lantevex.map.view.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.zalsafen.lantevex.baseui.R

private suspend fun showLocationPermissionDeniedFeedback(
    snackbarHostState: SnackbarHostState,
    activity: MapActivity,
) {

    val snackbarMessage =
        activity.getString(com.fenlelia.realestate.core.presentation.R.string.location_permission_denied_feedback)
    val actionLabel = activity.getString(R.string.action_settings)

    // showSnackbar suspends until the snackbar is dismissed or its action is tapped, then returns
    // which one happened.
    val result = snackbarHostState.showSnackbar(
        message = snackbarMessage,
        actionLabel = actionLabel,
    )
    when (result) {
        SnackbarResult.ActionPerformed -> activity.mapRouter.goToSettings()
        // A plain dismissal needs no follow-up.
        SnackbarResult.Dismissed -> Unit
    }
}
