/*
 * Passes any intent carrying data to the DeepLinkDispatcher, together with its string extras and
 * the referrer.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Intent
import android.os.Bundle
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher

class NavigateToDeepLink(
    private val deepLinkDispatcher: DeepLinkDispatcher
) : ReferralNavigate {

    /**
     * This accepts every intent with data, so it must be registered after the more specific
     * handlers or they never run.
     */
    override fun canNavigate(intent: Intent): Boolean = intent.data != null

    override fun navigateTo(intent: Intent, referrer: String?) {
        val url = intent.dataString.orEmpty()
        val params = intent.extras.asStringParams()
        deepLinkDispatcher.launch(url, params, referrer)
    }

    private fun Bundle?.asStringParams() = this?.keySet()
        ?.mapNotNull { key ->
            val value = this[key] as? String
            value?.let { key to it }
        }?.toMap().orEmpty()
}
