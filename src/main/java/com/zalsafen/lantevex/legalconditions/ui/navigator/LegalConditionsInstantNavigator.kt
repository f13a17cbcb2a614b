/*
 * Opens the terms-of-use or privacy-policy web page in an external viewer through an ACTION_VIEW
 * intent whose address comes from a string resource, recording a tracking event first in each
 * case.
 */
package com.zalsafen.lantevex.legalconditions.ui.navigator

import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.base.ui.view.safeStartActivity
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.legalconditions.LegalConditionsTracker

class LegalConditionsInstantNavigator constructor(
    private val legalConditionsTracker: LegalConditionsTracker
) : LegalConditionsNavigator {

    override fun openLegalConditions(view: NavigationAwareView?) {
        // The event is tracked before the null check, so it is recorded even when no view is
        // available to navigate from.
        legalConditionsTracker.trackTermsOfUseViewed()
        view?.apply {
            safeStartActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(safeGetContext()?.getString(R.string.legal_advise_url))
                }
            )
        }
    }

    override fun openPrivacyTerms(view: NavigationAwareView?) {
        legalConditionsTracker.trackPrivacyPolicyViewed()
        view?.apply {
            safeStartActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    // Same pattern as above, using the privacy-policy address.
                    data = Uri.parse(safeGetContext()?.getString(R.string.privacy_policy_url))
                }
            )
        }
    }
}
