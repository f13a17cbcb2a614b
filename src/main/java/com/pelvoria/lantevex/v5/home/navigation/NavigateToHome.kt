/*
 * Accepts intents with no data or with a home URI, and only reports a home view without starting
 * any screen. Intents with no data also match NavigateToLastSearch, so the order in which the two
 * are added decides which one handles them.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Intent

class NavigateToHome(
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        val dataUriString = intent.data?.toString().orEmpty()
        return dataUriString.startsWith("lantevex://home") || dataUriString.isEmpty()
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(true)
    }
}
