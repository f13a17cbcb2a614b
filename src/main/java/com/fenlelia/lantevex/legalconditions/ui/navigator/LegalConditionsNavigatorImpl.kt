/*
 * Opens the terms-of-use, privacy and security pages in a web view through the preferences
 * launcher, reading each page's title and URL from string resources of the injected Context.
 */
package com.fenlelia.lantevex.legalconditions.ui.navigator

import android.content.Context
import com.fenlelia.lantevex.legalconditions.LegalConditionsTracker
import com.fenlelia.lantevex.legalconditions.R
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

internal class LegalConditionsNavigatorImpl(

    private val context: Context,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val legalConditionsTracker: LegalConditionsTracker

) : LegalConditionsNavigator {

    override fun openLegalConditions() {
        // Tracking runs before the resources are read and the page is launched, so the event is
        // recorded even if those later steps throw.
        legalConditionsTracker.trackTermsOfUseViewed()

        val title = context.getString(R.string.legalUseConditionsTitle)
        val url = context.getString(R.string.legal_advise_url)
        preferencesWebViewLauncher.startFrom(context, title, url)
    }

    override fun openPrivacyTerms() {
        legalConditionsTracker.trackPrivacyPolicyViewed()

        val title = context.getString(R.string.legalPrivateTitle)
        val url = context.getString(R.string.privacy_policy_url)
        preferencesWebViewLauncher.startFrom(context, title, url)
    }

    /**
     * Unlike the other two pages, opening the security page sends no tracking event.
     */
    override fun openSecurityInformation() {
        val title = context.getString(R.string.securityTitle)
        val url = context.getString(R.string.security_url)
        preferencesWebViewLauncher.startFrom(context, title, url)
    }
}
