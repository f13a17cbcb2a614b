/*
 * Implements MortgageNavigator by opening bank offers in a web view. It builds the marketplace URI
 * for the detail page and passes it, with the title and property key, to the web-view navigation
 * started from the held activity.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageMarketplaceUriBuilder
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.navigation.mortgage.WebViewMortgageNavigation
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.Page

class MortgageInstalledNavigator(
    private val activity: Activity,
    private val webViewMortgageNavigation: WebViewMortgageNavigation,
    private val mortgageMarketplaceUriBuilder: MortgageMarketplaceUriBuilder
) :
    MortgageNavigator {

    override fun goToBankOffers(
        marketplace: MortgageMarketplace,
        title: String?,
        propertyKey: PropertyKeyPresentationModel?
    ) {
        // Without a property key nothing happens, and the call returns silently.
        propertyKey ?: return

        // The page is always DETAIL here, whatever screen made the call.
        webViewMortgageNavigation.startFrom(
            activity,
            title,
            mortgageMarketplaceUriBuilder.build(marketplace, Page.DETAIL),
            propertyKey
        )
    }
}
