package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the host app declares the permission in its manifest. A declared CAMERA permission must
 * be granted before the camera can be started for a picture, so only then is it requested.
 */
object PermissionChecker {
    fun execute(context: Context, permission: String): Boolean = try {
        context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions
            ?.contains(permission) == true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
