/*
 * Implements ValuationResultNavigator by handing each destination to a separate navigation
 * collaborator. Every launch that needs a Context uses the single one injected at construction.
 * The privacy route chooses between the app's own policy page and a page supplied by an agency.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.navigation

import android.content.Context
import com.fenlelia.lantevex.legalconditions.R
import com.zalsafen.lantevex.navigation.preferences.PreferencesWebViewLauncher
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationInfoNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationResultNavigator
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator

/**
 * The injected context is kept for the whole lifetime of this navigator and is passed to every
 * launch that needs one.
 */
public class ValuationResultNavigatorImpl(
    private val context: Context,
    private val propertyValuationNavigation: PropertyValuationNavigation,
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator,
    private val valuationInfoNavigation: ValuationInfoNavigation,
    private val preferencesWebViewLauncher: PreferencesWebViewLauncher
) : ValuationResultNavigator {
    override fun goToSearchPropertyForValuation() = propertyValuationNavigation.startFrom(context)

    /**
     * This is the only route that passes no context, so the publish-ad navigator starts its flow
     * without one from here.
     */
    override fun goToPta() = checkPublishAdAllowedNavigator.goToPublishAd()

    override fun goToMoreInfo() = valuationInfoNavigation.startFrom(context)

    /**
     * A null agencyUrl opens the URL from the privacy_policy_url string resource. Any non-null
     * value is opened exactly as given. Both branches show the same legalPrivateTitle title.
     */
    override fun goToPrivacyPolicy(agencyUrl: String?) {
        when (agencyUrl) {
            null -> preferencesWebViewLauncher.startFrom(
                context,
                context.getString(R.string.legalPrivateTitle),
                context.getString(R.string.privacy_policy_url)
            )
            else -> preferencesWebViewLauncher.startFrom(
                context,
                context.getString(R.string.legalPrivateTitle),
                agencyUrl
            )
        }
    }
}
