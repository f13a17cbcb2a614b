/*
 * Reports whether location is switched on, counting it as enabled when either the GPS or the
 * network provider is active.
 */
package com.zalsafen.lantevex.suggest.view.components

import android.content.Context
import android.location.LocationManager

import com.fenlelia.realestate.core.utils.extensions.getLocationManager

object LocationEnabledChecker {

    @Suppress("Deprecation")
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getLocationManager()
        // Either provider alone is enough; the result is false only when both are off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
