/*
 * Asks Dexter for a set of runtime permissions and passes the result to two listeners: the
 * caller's own and one that shows a snackbar when any permission is denied.
 */
package com.pelvoria.lantevex.v5.permission.request

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.pelvoria.lantevex.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener

class MultipleFeedbackPermissionRequestListener(private val activity: Activity) {

    fun requestPermission(
        multiplePermissionListener: MultiplePermissionsListener,
        viewRoot: ViewGroup,
        @StringRes resourceId: Int,
        vararg permissions: String
    ) {
        // The composite passes each callback to both listeners, so the caller still gets the
        // report while denial feedback appears on its own; nothing is requested until check()
        // runs.
        Dexter.withContext(activity)
            .withPermissions(*permissions)
            .withListener(
                CompositeMultiplePermissionsListener(
                    multiplePermissionListener,
                    createDeniedMultiplePermissionsListenerAugmentedReality(viewRoot, resourceId)
                )
            ).check()
    }

    /**
     * Builds the denial snackbar on viewRoot with the resolved message, a button that opens the
     * app settings, and a display time of 3250 ms.
     */
    private fun createDeniedMultiplePermissionsListenerAugmentedReality(
        viewRoot: ViewGroup,
        @StringRes resourceId: Int
    ) = SnackbarOnAnyDeniedMultiplePermissionsListener
        .Builder.with(viewRoot, activity.getString(resourceId))
        .withOpenSettingsButton(R.string.permission_settings_title)
        .withDuration(3250)
        .build()
}
