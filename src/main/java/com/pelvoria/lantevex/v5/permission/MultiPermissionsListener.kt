/*
 * Adapts Dexter's multi-permission listener to one lambda: the checked report goes to the
 * callback, and rationale requests get no handling.
 */
package com.pelvoria.lantevex.v5.permission

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * The default no-op lambda lets callers create one without handling the result.
 */
class MultiPermissionsListener(private val onPermissionCheckedListener: (MultiplePermissionsReport) -> Unit = {}) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        onPermissionCheckedListener(report)
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>?,
        token: PermissionToken?
    ) {
       //Empty
    }

}
