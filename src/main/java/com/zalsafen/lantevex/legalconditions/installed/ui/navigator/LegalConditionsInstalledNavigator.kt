/*
 * Opens the terms of use or the privacy policy in a preferences web view, recording a tracker
 * event first; each method reads its title and URL from string resources of the injected context.
 */
package com.zalsafen.lantevex.legalconditions.installed.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.legalconditions.base.LegalConditionsTracker
import com.zalsafen.lantevex.legalconditions.base.R
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher

class LegalConditionsInstalledNavigator(
    private val context: Context,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher,
    private val legalConditionsTracker: LegalConditionsTracker
) : LegalConditionsNavigator {

    override fun openLegalConditions() {
        // Tracking runs before the launch, so the view is counted even if the launch throws.
        legalConditionsTracker.trackTermsOfUseViewed()
        val title = context.getString(R.string.legalUseConditionsTittle)
        val url = context.getString(R.string.legal_advise_url)
        // The context given at construction is also the one passed to startFrom, so the screen is
        // launched from that context, not from a caller's.
        preferencesWebViewLauncher.startFrom(context, title, url)
    }

    override fun openPrivacyTerms() {
        legalConditionsTracker.trackPrivacyPolicyViewed()
        val title = context.getString(R.string.legalPrivateTittle)
        val url = context.getString(R.string.privacy_policy_url)

        preferencesWebViewLauncher.startFrom(context, title, url)
    }
}
