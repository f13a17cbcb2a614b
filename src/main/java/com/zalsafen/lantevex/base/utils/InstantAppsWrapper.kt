/*
 * Exposes the static InstantApps instant-app check and install prompt through an instance that
 * holds one Context.
 */
package com.zalsafen.lantevex.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.instantapps.InstantApps

class InstantAppsWrapper(
    private val context: Context
) {

    /**
     * Nothing is cached, so each read asks InstantApps again with the stored context.
     */
    val isInstantApp: Boolean
        get() = InstantApps.isInstantApp(context)

    fun showInstallPrompt(
        activity: Activity,
        postInstallIntent: Intent,
        requestCode: Int,
        referrer: String?
    ) {
        InstantApps.showInstallPrompt(activity, postInstallIntent, requestCode, referrer)
    }

}
