package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * True when Google Play services are installed and usable on this device.
 */
fun Context.isGoogleServicesEnabled(): Boolean = try {
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
} catch (e: Exception) {
    false
}
