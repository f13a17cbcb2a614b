/*
 * Requests fine and coarse location together from Compose and reacts to the user's answer. The
 * returned permissions state has a result callback. If either permission was granted, the
 * constructor callback runs. Otherwise a snackbar offers a settings action that opens this app's
 * system details page. The strings, context and scope are captured during composition so that the
 * callback can use them later.
 */
package com.fenlelia.realestate.presentation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.core.presentation.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import kotlinx.coroutines.launch

class LocationPermissionsHelper(
    private val onPermissionGranted: () -> Unit
) {

    private val locationPermissionsList = listOf(
        ACCESS_FINE_LOCATION,
        ACCESS_COARSE_LOCATION
    )

    @Composable
    @OptIn(ExperimentalPermissionsApi::class)
    fun rememberMultiplePermissionsState(
        snackbarHostState: SnackbarHostState
    ): MultiplePermissionsState {
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // Resolved here because stringResource is composable and cannot be called from inside the
        // result callback.
        val snackBarMessage = stringResource(R.string.location_permission_denied_feedback)
        val snackBarButtonText = stringResource(R.string.action_settings)
        return rememberMultiplePermissionsState(
            permissions = locationPermissionsList
        ) { permissions ->
            if (permissions.values.contains(true)) {
                // Any single true value is enough, so a grant of only coarse location still
                // triggers the callback.
                onPermissionGranted()
            } else {
                // showSnackbar suspends until the snackbar is dismissed or its action is taken, so
                // it runs in the scope remembered with this composition.
                scope.launch {
                    val result = snackbarHostState.showSnackbar(
                        message = snackBarMessage,
                        actionLabel = snackBarButtonText
                    )
                    when (result) {
                        SnackbarResult.ActionPerformed -> {
                            // Open the app's system settings so the user can grant the permission
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                // The package URI points at this app's own details screen rather
                                // than the general settings list.
                                data = Uri.fromParts("package", context.packageName, null)
                            }
                            context.startActivity(intent)
                        }
                        SnackbarResult.Dismissed -> Unit
                    }
                }
            }
        }
    }
}
