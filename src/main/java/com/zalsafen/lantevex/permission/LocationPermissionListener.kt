/*
 * Turns a Dexter single-permission result into a callback on a LocationActionListener. A grant
 * reaches the listener only when device location is also on; otherwise DialogActiveGPS is shown
 * and no callback fires.
 */
package com.zalsafen.lantevex.permission

import android.content.Context
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.zalsafen.lantevex.suggest.view.components.DialogActiveGPS
import com.zalsafen.lantevex.suggest.view.components.LocationEnabledChecker

class LocationPermissionListener(private val context: Context) : BasePermissionListener() {
    /**
     * This is optional and set after construction. While it is null, granted and denied results
     * are dropped without any effect.
     */
    var locationActionListener: LocationActionListener? = null

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        if (!LocationEnabledChecker.isLocationEnabled(context)) {
            DialogActiveGPS().show(context)
        } else {
            locationActionListener?.onLocationPermissionGranted()
        }
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        locationActionListener?.onLocationPermissionDenied()
    }

    interface LocationActionListener {
        fun onLocationPermissionDenied()
        fun onLocationPermissionGranted()
    }
}
