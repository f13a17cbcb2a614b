/*
 * Requests one runtime permission through Dexter for an Activity and forwards the result to the
 * caller's listener. When the permission is denied, it also shows a Snackbar with a settings
 * button. requestPermission first builds this combined listener and then starts the check, so the
 * caller gets no result until check runs.
 */
package com.zalsafen.lantevex.base.permission.request

import android.app.Activity
import android.view.ViewGroup

import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.PermissionListener
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener
import com.zalsafen.lantevex.baseui.R

class FeedbackPermissionRequestListener(
    private val activity: Activity
) {

    fun requestPermission(
        permission: String,
        permissionListener: PermissionListener,
        rootView: ViewGroup,
        textId: Int
    ) {

        Dexter.withContext(activity)
            .withPermission(permission)
            .withListener(providePermissionListener(permissionListener, rootView, textId))
            .check()
    }

    private fun providePermissionListener(
        permissionListener: PermissionListener,
        rootView: ViewGroup,
        textId: Int
    ): PermissionListener {
        // Both listeners receive every result, but the Snackbar part reacts only to a denial: it
        // shows textId for 3250 ms, and its button opens the app settings.
        return CompositePermissionListener(
            permissionListener,
            SnackbarOnDeniedPermissionListener.Builder
                .with(rootView, textId)
                .withOpenSettingsButton(R.string.action_settings)
                .withDuration(3250)
                .build()
        )
    }
}
