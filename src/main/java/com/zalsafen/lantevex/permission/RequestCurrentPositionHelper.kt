/*
 * Contract for requesting location permission and notifying every listener passed in.
 */
package com.zalsafen.lantevex.permission

import com.karumi.dexter.listener.single.PermissionListener

interface RequestCurrentPositionHelper {
    fun request(vararg permissionListener: PermissionListener)
}
