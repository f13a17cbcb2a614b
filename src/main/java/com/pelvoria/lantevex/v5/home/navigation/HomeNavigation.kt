/*
 * Sends an incoming Intent to the first added Navigable that accepts it, so the order of
 * addNavigate calls decides which handler wins when several match.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Intent

class HomeNavigation {

    interface HomeNavigationDelegate {
        fun trackHome(isHome: Boolean)
    }

    private val navigations = mutableListOf<Navigable>()

    fun addNavigate(navigation: Navigable) {
        navigations.add(navigation)
    }

    /**
     * Does nothing when no handler matches, or when the match is neither kind of navigator.
     */
    fun navigate(intent: Intent, referralPackage: String?) {
        navigations.firstOrNull { it.canNavigate(intent) }?.let {
            when (it) {
                is Navigate -> it.navigateTo(intent)
                is ReferralNavigate -> it.navigateTo(intent, referralPackage)
            }
        }
    }
}
