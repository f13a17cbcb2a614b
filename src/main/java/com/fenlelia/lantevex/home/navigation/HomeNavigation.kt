/*
 * Routes an incoming intent to the first registered handler that accepts it and returns false when
 * none does. A Navigate match is first tracked with the intent's URL, string extras and referrer.
 * A ReferralNavigate match receives the referrer itself and is not tracked here.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Intent
import android.os.Bundle
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.deeplink.tracker.DeepLinkTracker

@OpenClassOnDebug
class HomeNavigation(
    val deeplinkTracker: DeepLinkTracker
) {

    interface HomeNavigationDelegate {
        fun trackHome(trackHome: Boolean)
    }

    /**
     * Registration order sets priority, so a broad matcher added early hides every handler added
     * after it.
     */
    private val navigations: MutableList<Navigable> = mutableListOf()

    fun addNavigate(navigation: Navigable) {
        navigations.add(navigation)
    }

    fun navigate(intent: Intent, referrer: String?): Boolean {
        return when (val navigate = navigations.firstOrNull { it.canNavigate(intent) }) {
            is Navigate -> {
                trackDeepLink(intent, referrer)
                navigate.navigateTo(intent)
                true
            }
            is ReferralNavigate -> {
                navigate.navigateTo(intent, referrer)
                true
            }
            null -> false
        }
    }

    private fun trackDeepLink(intent: Intent, referrer: String?) {
        val url = intent.dataString.orEmpty()
        val params = intent.extras.asStringParams()


        deeplinkTracker.trackDeepLink(url, params, referrer)
    }

    /**
     * Only String-valued extras are kept, and a null Bundle gives an empty map.
     */
    private fun Bundle?.asStringParams() = this?.keySet()
        ?.mapNotNull { key ->
            val value = this[key] as? String
            value?.let { key to it }
        }?.toMap().orEmpty()
}
