package com.fenlelia.messaging.core.common.data

import android.content.Context

/**
 * Whether the app holds the runtime permissions that attachments and location need (an empty
 * permission name counts as held).
 */
interface PermissionResolver {
    fun isPermissionGranted(permission: String): Boolean

    fun isPermissionGranted(permission: String, context: Context): Boolean

    fun arePermissionsGranted(permissions: Array<out String>?, context: Context): Boolean

    fun arePermissionsGranted(permissions: Array<String>?): Boolean
}
