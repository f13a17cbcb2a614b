package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * The version code of the installed app, as the manifest gives it.
 */
fun Context.getVersionCode(): Long =
    PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
