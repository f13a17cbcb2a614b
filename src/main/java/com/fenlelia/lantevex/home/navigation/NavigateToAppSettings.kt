/*
 * Opens the system app settings screen for intents whose data starts with the app-settings deep
 * link.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Intent
import com.zalsafen.lantevex.navigation.app.AndroidNavigator

class NavigateToAppSettings(private val androidNavigator: AndroidNavigator) : Navigate {

    override fun canNavigate(intent: Intent): Boolean = isDeepLinkMatched(intent)

    override fun navigateTo(intent: Intent) {
        androidNavigator.openAppSettings()
    }

    companion object {
        /**
         * This is a prefix match, so trailing paths or queries still match, and null data becomes
         * empty and fails.
         */
        fun isDeepLinkMatched(intent: Intent): Boolean =
            intent.data?.toString().orEmpty().startsWith("lantevex://app-settings")

    }
}
