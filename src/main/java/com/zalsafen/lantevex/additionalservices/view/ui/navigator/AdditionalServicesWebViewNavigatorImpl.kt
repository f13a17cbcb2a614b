/*
 * Turns each service choice into a screen launch from the held activity. Bank offers open in the
 * in-app mortgage web view with the marketplace's title and URL. The other four services take a
 * Uri from AdditionalServicesMarketplaceUriBuilder, convert it to a string and hand it to
 * CustomTabNavigation, so every link those four open is fixed by that builder.
 */
package com.zalsafen.lantevex.additionalservices.view.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesWebViewNavigator
import com.zalsafen.lantevex.navigation.common.CustomTabNavigation
import com.zalsafen.lantevex.navigation.mortgage.WebViewMortgageNavigation
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace

class AdditionalServicesWebViewNavigatorImpl(
    private val activity: Activity,
    private val additionalServicesMarketplaceUriBuilder: AdditionalServicesMarketplaceUriBuilder,
    private val customTabNavigation: CustomTabNavigation,
    private val webViewMortgageNavigation: WebViewMortgageNavigation
) : AdditionalServicesWebViewNavigator {

    override fun goToBankOffers(marketplace: MortgageMarketplace?) {
        // A null marketplace makes this a silent no-op: nothing opens and no error is raised.
        marketplace?.let {
            webViewMortgageNavigation.startFrom(activity, it.title, it.url)
        }
    }

    /**
     * isRent passes straight through, so null reaches the builder unchanged and picks the sale
     * link.
     */
    override fun goToInsurance(isRent: Boolean?) {
        customTabNavigation.launchCustomTabUrl(
            activity,
            additionalServicesMarketplaceUriBuilder.buildInsuranceUri(isRent).toString()
        )
    }

    override fun goToRenovation(province: String?) {
        customTabNavigation.launchCustomTabUrl(
            activity,
            additionalServicesMarketplaceUriBuilder.buildRenovateUri(province).toString()
        )
    }

    override fun goToTenantInsurance() {
        customTabNavigation.launchCustomTabUrl(
            activity,
            additionalServicesMarketplaceUriBuilder.buildTenantInsuranceUri().toString()
        )
    }

    override fun goToTenantFiber() {
        customTabNavigation.launchCustomTabUrl(
            activity,
            additionalServicesMarketplaceUriBuilder.buildTenantFiberUri().toString()
        )
    }
}
