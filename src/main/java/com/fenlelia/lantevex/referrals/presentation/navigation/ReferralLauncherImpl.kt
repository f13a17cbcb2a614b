/*
 * Opens the referral screen by starting its activity from the given context, whether it is reached
 * directly or by deep link.
 */
package com.fenlelia.lantevex.referrals.presentation.navigation

import android.content.Context
import com.fenlelia.lantevex.referrals.presentation.ReferralActivity
import com.fenlelia.lantevex.referrals.router.ReferralLauncher

internal class ReferralLauncherImpl : ReferralLauncher {

    override fun startFrom(context: Context) {
        context.startActivity(ReferralActivity.getIntent(context))
    }

    /**
     * The id, url and query parameters go unused, so every deep link opens the same screen.
     */
    override fun startFromDeepLink(context: Context, id: String, url: String, queryParams: Map<String, Any>) {
        startFrom(context)
    }
}
