/*
 * Sends matching intents to the app's system settings screen through AndroidNavigator.
 */
package com.zalsafen.lantevex.home.navigation

import android.content.Intent
import com.zalsafen.lantevex.navigation.app.AndroidNavigator

class NavigateToAppSettings(
    private val androidNavigator: AndroidNavigator
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean = isDeepLinkMatched(intent)

    override fun navigateTo(intent: Intent) {
        androidNavigator.openAppSettings()
    }

    companion object {
        /**
         * Callable without an instance. A null data URI becomes an empty string and never matches.
         * The check is a plain, case-sensitive prefix, so longer URIs with this start also match.
         */
        fun isDeepLinkMatched(intent: Intent): Boolean =
            intent.data?.toString().orEmpty().startsWith("lantevex://app-settings")
    }
}
