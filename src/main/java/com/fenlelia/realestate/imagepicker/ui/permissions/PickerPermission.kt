/*
 * Gates the picker content behind runtime permissions by using Accompanist's multiple-permission
 * state. On the first composition it launches a request, and the result callback records that an
 * answer came back. If a rationale is then allowed, it asks again. Otherwise it shows the content
 * when any non-camera permission is granted, and in any other case it shows
 * NoPermissionGrantedDialog, whose settings button calls goToSetting.
 */
package com.fenlelia.realestate.imagepicker.ui.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat

import com.fenlelia.realestate.imagepicker.R

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun PickerPermissions(
    permissions: List<String>,
    onNoPermissionsDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // rememberSaveable keeps this flag across configuration changes, so after a rotation the first
    // request is not launched again.
    var isPermissionDeniedOnceAlready = rememberSaveable { mutableStateOf(false) }
    // The result map is ignored, so the flag becomes true after any answer, including one that
    // grants everything.
    val onPermissionsResult: (Map<String, Boolean>) -> Unit = { isPermissionDeniedOnceAlready.value = true }

    val multiplePermissionState =
        rememberMultiplePermissionsState(permissions = permissions, onPermissionsResult)

    if (multiplePermissionState.allPermissionsGranted) {
        // All the permissions are granted!
        content()
    } else {
        if (!isPermissionDeniedOnceAlready.value && !multiplePermissionState.shouldShowRationale) {
            // We have not yet requested the permission, do it now
            val onRequestPermission = { multiplePermissionState.launchMultiplePermissionRequest() }
            // LaunchedEffect runs once when this branch enters the composition, so recompositions
            // do not launch the request again.
            LaunchedEffect(Unit) { onRequestPermission() }
        } else if (isPermissionDeniedOnceAlready.value && multiplePermissionState.shouldShowRationale) {
            // Denied once but a rationale is allowed, request again
            val onRequestPermissionWithRationale =
                { multiplePermissionState.launchMultiplePermissionRequest() }
            // If the user denies again and the system stops allowing a rationale,
            // shouldShowRationale turns false and control moves to the fallback branch below.
            LaunchedEffect(Unit) { onRequestPermissionWithRationale() }
        } else {
            // Permission not granted: show the content if any non-camera permission is granted
            val allGalleryPermissionsGranted = permissions.any {
                // The check uses any. For example, with CAMERA, READ_MEDIA_IMAGES and
                // READ_MEDIA_VIDEO requested and only images granted, the result is true and the
                // content is shown.
                it != Manifest.permission.CAMERA && ContextCompat.checkSelfPermission(
                    context,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }

            if (allGalleryPermissionsGranted) {
                content()
            } else {
                // This is reached only when no non-camera permission is granted after at least one
                // answer, and rationale is no longer allowed.
                NoPermissionGrantedDialog(
                    text = stringResource(id = R.string.gallery_picker_error_storage_permission),
                    onConfirmClicked = { goToSetting(context) },
                    onNoPermissionsDismiss = onNoPermissionsDismiss
                )
            }
        }
    }
}

/**
 * Opens the system details screen for this app, where the user can grant the permissions by hand.
 */
fun goToSetting(context: Context) {
    // The package: URI tells the settings screen which app's details to open.
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:" + context.packageName)
    ).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, because starting
        // an activity from such a context without a task is rejected.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
