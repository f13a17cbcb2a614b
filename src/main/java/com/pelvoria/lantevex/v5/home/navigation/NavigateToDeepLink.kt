/*
 * Passes any Intent carrying a data URI, together with the referral package, to
 * DeepLinkDispatcher. It accepts every such Intent, so more specific URI handlers must be added
 * before it.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Intent
import com.zalsafen.lantevex.deeplink.DeepLinkDispatcher

class NavigateToDeepLink(
    private val deepLinkDispatcher: DeepLinkDispatcher
) : ReferralNavigate {

    override fun canNavigate(intent: Intent): Boolean {
        return intent.data != null
    }

    override fun navigateTo(intent: Intent, referralPackage: String?) {
        deepLinkDispatcher.launch(intent.dataString.orEmpty(), referralPackage)
    }
}
