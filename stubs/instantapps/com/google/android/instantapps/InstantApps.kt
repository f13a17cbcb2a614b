// Stand-in for the Google Instant Apps library, which no registry serves: this app always runs installed.
package com.google.android.instantapps

import android.app.Activity
import android.content.Context
import android.content.Intent

object InstantApps {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean = false

    /** An installed app has nothing to install: no prompt is shown. */
    @JvmStatic
    fun showInstallPrompt(activity: Activity, postInstallIntent: Intent?, requestCode: Int, referrer: String?): Boolean = false
}
