/*
 * Opens marketplace pages in a Custom Tab that uses white toolbar and navigation bar colors. Each
 * goTo method builds a new CustomTabsIntent with the same two colors, gets the address from one of
 * the two builders, and launches it on the held activity. Mortgage addresses come back from their
 * builder as a string and are parsed. The other addresses are built as a Uri, turned into a string
 * and parsed again. No state is kept between calls apart from the activity and builders given to
 * the constructor.
 */
package com.zalsafen.lantevex.additionalservices.ui.view.navigator

import android.app.Activity
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.zalsafen.lantevex.base.utils.extensions.getColorCompat
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.mortgage.domain.model.MortgageMarketplace
import com.zalsafen.lantevex.mortgage.view.navigator.MortgageMarketplaceUriBuilder

class AdditionalServicesNavigator(
    private val activity: Activity,
    private val mortgageMarketplaceUriBuilder: MortgageMarketplaceUriBuilder,
    private val additionalServicesMarketplaceUriBuilder: AdditionalServicesMarketplaceUriBuilder
) {
    fun goToBankOffers(mortgageMarketplace: MortgageMarketplace?) {
        val builder = CustomTabsIntent.Builder()
        // The colors are resolved through the activity's resources, so they follow its current
        // theme and configuration.
        builder.setNavigationBarColor(activity.getColorCompat(R.color.white_navigation_bar))
        builder.setToolbarColor(activity.getColorCompat(R.color.white))
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(
            activity,
            Uri.parse(
                mortgageMarketplaceUriBuilder.build(
                    mortgageMarketplace
                )
            )
        )
    }

    fun goToInsurance(isRent: Boolean?) {
        val builder = CustomTabsIntent.Builder()
        builder.setNavigationBarColor(activity.getColorCompat(R.color.white_navigation_bar))
        builder.setToolbarColor(activity.getColorCompat(R.color.white))
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(
            activity,
            Uri.parse(additionalServicesMarketplaceUriBuilder.buildInsuranceUri(isRent).toString())
        )
    }

    fun goToRenovation(province: String?) {
        val builder = CustomTabsIntent.Builder()
        builder.setNavigationBarColor(activity.getColorCompat(R.color.white_navigation_bar))
        builder.setToolbarColor(activity.getColorCompat(R.color.white))
        // The intent is launched without being stored, which behaves the same as the two methods
        // above.
        builder.build().launchUrl(
            activity,
            Uri.parse(
                additionalServicesMarketplaceUriBuilder.buildRenovateUri(province).toString()
            )
        )
    }

    fun goToEnergySaving() {
        val builder = CustomTabsIntent.Builder()
        builder.setNavigationBarColor(activity.getColorCompat(R.color.white_navigation_bar))
        builder.setToolbarColor(activity.getColorCompat(R.color.white))
        builder.build().launchUrl(
            activity,
            Uri.parse(additionalServicesMarketplaceUriBuilder.buildEnergySavingUri().toString())
        )
    }
}
