/*
 * Passes a permission request on unchanged to a MultipleFeedbackPermissionRequestListener built
 * from the given activity.
 */
package com.pelvoria.lantevex.v5.permission.request

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class MultiplePermissionsRequestListener(activity: Activity) {

    /**
     * Created once per instance and keeps the activity for Dexter and string lookups.
     */
    private val multiplePermissionRequestListener = MultipleFeedbackPermissionRequestListener(activity)

    fun requestCallPermission(
        multiplePermissionListener: MultiplePermissionsListener,
        viewRoot: ViewGroup,
        @StringRes feedbackStringResourceId: Int,
        vararg permissions: String
    ) {
        // The spread operator expands the vararg again so each permission is passed separately.
        multiplePermissionRequestListener.requestPermission(
            multiplePermissionListener,
            viewRoot,
            feedbackStringResourceId,
            *permissions
        )
    }
}
