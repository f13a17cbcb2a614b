/*
 * Shows the install prompt from an instant app. The activity's URI goes to the
 * PostInstallIntentBuilder, and the intent it builds is passed to
 * InstantAppsWrapper.showInstallPrompt together with a fixed request code and label.
 */
package com.zalsafen.lantevex.base.ui.navigator

import android.app.Activity
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.base.utils.InstantAppsWrapper
import com.zalsafen.lantevex.base.utils.extensions.getUri
import com.zalsafen.lantevex.base.utils.extensions.isNotEmpty
import com.zalsafen.lantevex.navigation.base.PlaystoreNavigation

@OpenClassOnDebug
internal class PlaystoreNavigationImpl(
    private val postInstantBuilder: PostInstallIntentBuilder,
    private val instantAppsWrapper: InstantAppsWrapper
) : PlaystoreNavigation {

    override fun showPlaystorePrompt(activity: Activity) {
        // If the URI is empty, takeIf yields null and no prompt is shown.
        activity.getUri().takeIf { it.isNotEmpty() }
            ?.let { uri ->
                instantAppsWrapper.showInstallPrompt(
                    activity,
                    postInstantBuilder.build(uri),
                    REQUEST_PACKAGE_INSTALLER,
                    "lantevexInstant"
                )
            }
    }

    companion object {
        /**
         * Request code passed to showInstallPrompt with every prompt.
         */
        private const val REQUEST_PACKAGE_INSTALLER = 1
    }
}
