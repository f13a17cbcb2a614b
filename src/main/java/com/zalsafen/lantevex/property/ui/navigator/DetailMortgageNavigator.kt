/*
 * Opens the mortgage bank-offers web screen for a property. The builder turns the marketplace into
 * a URI, which is passed with the title and property key to WebViewMortgageActivity.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.mortgage.domain.model.MortgageMarketplace
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageMarketplaceUriBuilder
import com.zalsafen.lantevex.mortgage.view.ui.WebViewMortgageActivity
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class DetailMortgageNavigator(
    private val activity: Activity,
    private val mortgageMarketplaceUriBuilder: MortgageMarketplaceUriBuilder
) {
    fun goToBankOffers(
        marketplace: MortgageMarketplace,
        title: String,
        propertyKey: PropertyKeyViewModel
    ) {
        // Launches from the Activity given at construction rather than from a NavigationAwareView.
        activity.startActivity(
            WebViewMortgageActivity.getIntent(
                activity,
                title,
                mortgageMarketplaceUriBuilder.build(marketplace),
                propertyKey
            )
        )
    }
}
