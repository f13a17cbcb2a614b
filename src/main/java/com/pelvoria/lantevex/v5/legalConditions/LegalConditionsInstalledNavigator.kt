/*
 * Opens the terms-of-use and privacy-policy pages in an in-app web view screen, logging a tracking
 * event first. Both methods follow the same steps: they record their event, get a context from the
 * optional view and, if there is one, start PreferencesWebViewActivity with a title and a URL read
 * from shared string resources.
 */
package com.pelvoria.lantevex.v5.legalConditions

import com.pelvoria.lantevex.v5.webView.PreferencesWebViewActivity
import com.zalsafen.lantevex.base.ui.R as RBaseUi
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.base.ui.view.safeGetContext
import com.zalsafen.lantevex.legalconditions.LegalConditionsTracker
import com.zalsafen.lantevex.legalconditions.ui.navigator.LegalConditionsNavigator

class LegalConditionsInstalledNavigator(
    private val legalConditionsTracker: LegalConditionsTracker
) : LegalConditionsNavigator {

    override fun openLegalConditions(view: NavigationAwareView?) {
        // The event is recorded before the context check, so it counts even when no page ends up
        // opening.
        legalConditionsTracker.trackTermsOfUseViewed()
        // If view is null or safeGetContext gives null, nothing opens and no error is reported.
        view?.safeGetContext()?.let { context ->
            PreferencesWebViewActivity.openActivity(
                context,
                context.getString(RBaseUi.string.legalUseConditionsTittle),
                context.getString(RBaseUi.string.legal_advise_url)
            )
        }
    }

    override fun openPrivacyTerms(view: NavigationAwareView?) {
        legalConditionsTracker.trackPrivacyPolicyViewed()
        view?.safeGetContext()?.let { context ->
            PreferencesWebViewActivity.openActivity(
                context,
                context.getString(RBaseUi.string.legalPrivateTittle),
                context.getString(RBaseUi.string.privacy_policy_url)
            )
        }
    }
}
