/*
 * Extensions that set an activity's requested orientation, either from a device-type integer
 * resource or from a plain flag, and that report whether the current configuration is landscape.
 */
@file:JvmName("ActivityExtensions")

package com.zalsafen.lantevex.base.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.annotation.BoolRes

import com.zalsafen.lantevex.base.enums.DeviceType

import timber.log.Timber

fun Activity.lockScreen(@BoolRes deviceType: Int) = try {
    // A resource value equal to DeviceType.MOBILE's value ends with the activity held in portrait.
    // Any other value lets the system choose.
    if (resources.getInteger(deviceType) == DeviceType.MOBILE.value) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
} catch (e: IllegalStateException) {
    // An IllegalStateException from setting the orientation is logged as a warning and swallowed,
    // so the caller carries on either way.
    Timber.w(e, "Error locking screen")
}

fun Activity.lockScreen(lock: Boolean) = try {
    if (lock) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
} catch (e: IllegalStateException) {
    Timber.w(e, "Error locking screen")
}

fun Context.isOrientationLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
