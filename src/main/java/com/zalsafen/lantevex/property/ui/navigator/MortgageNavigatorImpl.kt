/*
 * Handles navigation from the mortgage section of a property. Bank offers open in a mortgage web
 * view. Property links reuse PropertySingleDetailNavigation, so the feature-flagged choice of
 * detail activity still applies.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity

import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.navigation.mortgage.WebViewMortgageNavigation
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class MortgageNavigatorImpl(
    private val activity: Activity,
    private val webViewMortgageNavigation: WebViewMortgageNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation
) : MortgageNavigator {

    override fun goToBankOffers(marketplace: MortgageMarketplace) {
        // Uses the marketplace title as the web view title and its URL as the page to load.
        webViewMortgageNavigation.startFrom(
            activity, marketplace.title, marketplace.url
        )
    }

    override fun goToProperty(propertyKey: PropertyKeyPresentationModel) {
        propertySingleDetailNavigation.startFrom(activity, propertyKey)
    }
}
