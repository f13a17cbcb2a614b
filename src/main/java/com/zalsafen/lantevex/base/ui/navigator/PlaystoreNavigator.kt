/*
 * Shows the instant-app install prompt for the activity's uri, and only when that uri is not
 * empty. It builds a post-install intent from the uri and passes it to InstantAppsWrapper with the
 * fixed request code 1 and the log tag lantevexInstant.
 */
package com.zalsafen.lantevex.base.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.base.utils.InstantAppsWrapper
import com.zalsafen.lantevex.base.utils.extensions.isNotEmpty
import com.zalsafen.lantevex.base.utils.extensions.uri

class PlaystoreNavigator(
    private val postInstantBuilder: PostInstallIntentBuilder,
    private val instantAppsWrapper: InstantAppsWrapper
) {

    fun showPlaystorePrompt(activity: Activity) {
        val uri = activity.uri
        if (uri.isNotEmpty()) {
            val intent = postInstantBuilder.build(uri)
            val requestCode = 1
            val logcat = "lantevexInstant"
            instantAppsWrapper.showInstallPrompt(activity, intent, requestCode, logcat)
        }
    }
}
