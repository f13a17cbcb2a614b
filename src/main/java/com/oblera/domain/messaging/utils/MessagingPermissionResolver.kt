/*
 * Checks runtime permissions through ContextCompat.checkSelfPermission, using the application
 * context given at construction unless a context is passed. Array checks pass only when every
 * entry passes.
 */
package com.oblera.domain.messaging.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.oblera.domain.messaging.PermissionResolver

class MessagingPermissionResolver(private val applicationContext: Context) : PermissionResolver {
    override fun isPermissionGranted(permission: String) = isPermissionGranted(permission, applicationContext)

    override fun isPermissionGranted(permission: String, context: Context): Boolean {
        // An empty permission name is treated as granted without asking the system.
        return permission.isEmpty() || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun arePermissionsGranted(permissions: Array<String>?, context: Context): Boolean {
        // A null array counts as granted, and all returns true for an empty array.
        return permissions == null || permissions.all { isPermissionGranted(it, context) }
    }

    override fun arePermissionsGranted(permissions: Array<String>?) = arePermissionsGranted(permissions, applicationContext)

}
