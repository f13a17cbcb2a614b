/*
 * Routes property-list taps in the instant app: a detail request starts the single-property detail
 * screen from the held activity, while the demands action does nothing.
 */
package com.zalsafen.lantevex.propertiesinstant.view.navigator

import android.app.Activity

import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.properties.view.navigator.PropertiesNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class PropertiesInstantNavigator(
    private val activity: Activity,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation
) : PropertiesNavigator {

    /**
     * The promotion-banner flag is ignored, so every tap opens the same detail screen.
     */
    override fun goToPropertyDetail(propertyKeyViewModel: PropertyKeyViewModel, clickedOnPromotionBanner: Boolean) {
        propertySingleDetailNavigation.startFrom(activity, propertyKeyViewModel)
    }

    override fun goToMyDemands() = Unit
}
