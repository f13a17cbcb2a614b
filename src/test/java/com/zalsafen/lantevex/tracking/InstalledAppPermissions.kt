package com.zalsafen.lantevex.tracking

import android.Manifest
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * The permissions of an installed app: Android grants the normal-protection permissions that the
 * manifest asks for (the network ones) when it installs the app; Robolectric's context denies every
 * permission that a test did not grant. Dangerous permissions are left as Robolectric has them (the
 * user declines the system's dialog).
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class InstalledAppPermissions : ShadowContextImpl() {

    @Implementation
    override fun checkPermission(permission: String, pid: Int, uid: Int): Int =
        if (permission in NORMAL && permission in requested()) PackageManager.PERMISSION_GRANTED
        else super.checkPermission(permission, pid, uid)

    private fun requested(): Set<String> {
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        return application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.toSet().orEmpty()
    }

    private companion object {
        val NORMAL = setOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
    }
}
