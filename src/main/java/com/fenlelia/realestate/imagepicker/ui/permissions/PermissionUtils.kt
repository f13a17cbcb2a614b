package com.fenlelia.realestate.imagepicker.ui.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Permission checks of the picker.
 */
internal object PermissionUtils {

    /**
     * True while the camera permission is not granted, so it must be asked before the camera opens.
     */
    fun shouldRequestCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
}
