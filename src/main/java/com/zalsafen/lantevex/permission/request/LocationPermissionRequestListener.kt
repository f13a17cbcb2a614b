/*
 * Requests fine location permission through FeedbackPermissionRequestListener. It passes the
 * caller's listener, the root view and the location_permission_denied_feedback string for that
 * helper to use.
 */
package com.zalsafen.lantevex.permission.request

import android.Manifest
import android.app.Activity
import android.view.ViewGroup
import com.karumi.dexter.listener.single.PermissionListener
import com.zalsafen.lantevex.base.permission.request.FeedbackPermissionRequestListener
import com.zalsafen.lantevex.suggest.R

class LocationPermissionRequestListener(activity: Activity, private val rootView: ViewGroup) {
    /**
     * Built once from the activity and reused for every request made through this instance.
     */
    private val permissionRequestListener = FeedbackPermissionRequestListener(activity)

    fun requestLocationPermission(permissionListener: PermissionListener) {
        permissionRequestListener.requestPermission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            permissionListener,
            rootView,
            R.string.location_permission_denied_feedback
        )
    }
}
