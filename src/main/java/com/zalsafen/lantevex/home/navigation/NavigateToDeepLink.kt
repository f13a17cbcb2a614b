/*
 * Accepts any intent that carries a data URI and forwards the URI, its String extras and the
 * referrer to the deep-link dispatcher.
 */
package com.zalsafen.lantevex.home.navigation

import android.content.Intent
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher

class NavigateToDeepLink(
    private val deepLinkDispatcher: DeepLinkDispatcher
) : ReferralNavigate {

    override fun canNavigate(intent: Intent): Boolean =
        intent.data != null

    override fun navigateTo(intent: Intent, referrer: String?) {
        // A missing extras bundle yields an empty map. The empty-string fallback for the URI
        // cannot be reached through canNavigate, which requires data.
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
        deepLinkDispatcher.launch(
            deepLinkUri,
            extraData,
            referrer
        )
    }
}
