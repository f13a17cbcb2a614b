/*
 * Claims intents with no URI or a home URI and only reports home tracking as true.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Intent

class NavigateToHome(

    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        val data = intent.data?.toString().orEmpty()
        // A missing URI becomes empty and so matches.
        return data.startsWith("lantevex://home") || data.isEmpty()
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(true)
    }
}
