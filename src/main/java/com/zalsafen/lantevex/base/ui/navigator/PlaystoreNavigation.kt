/*
 * Shows the instant-app install prompt, passing a post-install intent built from the URI taken
 * from the activity.
 */
package com.zalsafen.lantevex.base.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.base.utils.InstantAppsWrapper
import com.zalsafen.lantevex.base.utils.extensions.getUri
import com.zalsafen.lantevex.base.utils.extensions.isNotEmpty

class PlaystoreNavigation(
    private val postInstantBuilder: PostInstallIntentBuilder,
    private val instantAppsWrapper: InstantAppsWrapper
) {

    fun showPlaystorePrompt(activity: Activity) {
        val uri = activity.getUri()
        // With an empty URI no intent is built and no prompt is shown, so the press has no visible
        // effect.
        if (uri.isNotEmpty()) {
            val postInstall = postInstantBuilder.build(uri)
            instantAppsWrapper.showInstallPrompt(activity, postInstall, 1, "lantevexInstant")
        }
    }

}
