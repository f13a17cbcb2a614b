/*
 * Sends the user to a mortgage marketplace in a custom tab: the builder turns the marketplace into
 * a URL for the detail page, and CustomTabNavigation launches it from the held activity.
 */
package com.zalsafen.lantevex.mortgage.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.Page

class MortgageInstantNavigator(
    private val activity: Activity,
    private val mortgageMarketplaceUriBuilder: MortgageMarketplaceUriBuilder,
    private val customTabNavigation: CustomTabNavigation
) : MortgageNavigator {

    /**
     * Only marketplace shapes the URL; title and propertyKey are accepted but not passed on, and
     * the page is always Page.DETAIL.
     */
    override fun goToBankOffers(
        marketplace: MortgageMarketplace,
        title: String?,
        propertyKey: PropertyKeyPresentationModel?
    ) {
        customTabNavigation.launchCustomTabUrl(
            activity = activity,
            url = mortgageMarketplaceUriBuilder.build(
                marketplace = marketplace,
                page = Page.DETAIL
            )
        )
    }
}
