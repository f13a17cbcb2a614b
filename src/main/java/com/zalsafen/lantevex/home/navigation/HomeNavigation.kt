/*
 * Routes an incoming intent to the first registered handler that accepts it. Handlers are checked
 * in the order they were added, so registration order sets priority. Navigate handlers have the
 * deep link tracked before they run. ReferralNavigate handlers receive the referrer and are not
 * tracked here.
 */
package com.zalsafen.lantevex.home.navigation

import android.content.Intent
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.deeplink.tracker.DeepLinkTracker

@OpenClassOnDebug
class HomeNavigation(
    private val deeplinkTracker: DeepLinkTracker
) {

    interface HomeNavigationDelegate {

        fun trackHome(trackHome: Boolean)
    }

    private val navigations: MutableList<Navigable> = mutableListOf()

    fun addNavigate(navigation: Navigable) {

        navigations.add(navigation)
    }

    fun navigate(intent: Intent, referrer: String?): Boolean {
        val navigation = navigations.find { it.canNavigate(intent) }

        // The when needs no else because Navigable is sealed; false is returned only when no
        // handler matches.
        return when (navigation) {
            null -> false
            is Navigate -> {
                trackDeepLink(intent, referrer)
                navigation.navigateTo(intent)
                true
            }
            is ReferralNavigate -> {
                navigation.navigateTo(intent, referrer)
                true
            }
        }
    }

    private fun trackDeepLink(intent: Intent, referrer: String?) {
        // A missing data URI is tracked as an empty string, and a missing extras bundle as an
        // empty map.
        val deepLinkUri = intent.dataString.orEmpty()
        // Keep only the extras whose value is a String
        val extraData = intent.extras?.let { extras ->
            extras.keySet().map { key ->
                key to extras.get(key) as? String
            }
                .mapNotNull { (key, value) -> value?.let { key to it } }
                .toMap()
        }
            .orEmpty()
        deeplinkTracker.trackDeepLink(
            deepLinkUri,
            extraData,
            referrer
        )
    }
}
