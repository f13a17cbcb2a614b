/*
 * Checks Android runtime permissions through ContextCompat, either against the application context
 * held at construction or against a context passed per call. The context-free overloads delegate
 * to the context-taking ones, and the array check runs the single-permission check on each entry.
 */
package com.fenlelia.messaging.core.common.utils

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.common.data.PermissionResolver

class MessagingPermissionResolver(private val applicationContext: Context) :
    PermissionResolver {

    override fun isPermissionGranted(permission: String): Boolean {
        return isPermissionGranted(permission, applicationContext)
    }

    override fun isPermissionGranted(permission: String, context: Context): Boolean {
        // An empty permission string counts as granted.
        return permission.isEmpty() || ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED
    }

    override fun arePermissionsGranted(permissions: Array<out String>?, context: Context): Boolean {
        // A null or empty array yields true, and the first denied permission returns false at
        // once.
        permissions?.forEach { permission ->
            if (!isPermissionGranted(permission, context))
                return false
        }
        return true
    }

    override fun arePermissionsGranted(permissions: Array<String>?): Boolean {
        return arePermissionsGranted(permissions, applicationContext)
    }
}
