/*
 * Opens the terms-of-use and privacy-policy pages by recording a tracking event, reading the page
 * address from string resources and passing it to UriNavigation with the stored context.
 */
package com.zalsafen.lantevex.legalconditions.base.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.legalconditions.base.LegalConditionsTracker
import com.zalsafen.lantevex.legalconditions.base.R
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.navigation.legalconditions.LegalConditionsNavigator

class LegalConditionsInstantNavigator(
    private val context: Context,
    private val uriNavigation: UriNavigation,
    private val legalConditionsTracker: LegalConditionsTracker
) : LegalConditionsNavigator {

    override fun openLegalConditions() {
        // Tracking runs before the resource lookup and navigation, so the view is recorded even if
        // starting the URI then throws.
        legalConditionsTracker.trackTermsOfUseViewed()
        val url = context.getString(R.string.legal_advise_url)
        uriNavigation.startFrom(context, url)
    }

    override fun openPrivacyTerms() {
        legalConditionsTracker.trackPrivacyPolicyViewed()
        val url = context.getString(R.string.privacy_policy_url)
        uriNavigation.startFrom(context, url)
    }
}
