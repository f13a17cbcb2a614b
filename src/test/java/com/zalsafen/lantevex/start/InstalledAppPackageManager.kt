package com.zalsafen.lantevex.start

import android.content.pm.PackageManager
import android.os.Build
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * The package manager of an installed app: every package it knows has an install source (with no
 * installer when none is set, as for an app installed from a shell). Robolectric's throws
 * NameNotFoundException until a test sets one.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class InstalledAppPackageManager : ShadowApplicationPackageManager() {

    @Implementation(minSdk = Build.VERSION_CODES.R)
    override fun getInstallSourceInfo(packageName: String): Any = try {
        super.getInstallSourceInfo(packageName)
    } catch (notSet: PackageManager.NameNotFoundException) {
        if (getInternalMutablePackageInfo(packageName) == null) throw notSet
        setInstallSourceInfo(packageName, null, null)
        super.getInstallSourceInfo(packageName)
    }
}
