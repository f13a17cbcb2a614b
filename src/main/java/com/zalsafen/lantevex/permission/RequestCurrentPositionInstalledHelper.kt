/*
 * Requests ACCESS_FINE_LOCATION through Dexter. It wraps all the given listeners in one
 * CompositePermissionListener, so a single check result is passed out to each of them.
 */
package com.zalsafen.lantevex.permission

import android.Manifest
import android.content.Context
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.PermissionListener

class RequestCurrentPositionInstalledHelper(private val context: Context) :
    RequestCurrentPositionHelper {

    override fun request(vararg permissionListener: PermissionListener) {
        Dexter.withContext(context)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(CompositePermissionListener(*permissionListener)).check()
    }
}
