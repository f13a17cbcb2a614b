/*
 * Opens the single property detail screen for a given key, launched from the context captured at
 * construction.
 */
package com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.property.controls.btnRealOfferType.BtnRealOfferTypeInstantNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class BtnRealOfferTypeInstantNavigatorImpl(
    private val context: Context,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation
) : BtnRealOfferTypeInstantNavigator {
    /**
     * Delegates to the shared detail navigation, so the instant flow reuses the same detail screen
     * launch, with only the key passed through.
     */
    override fun goToDetail(propertyKey: PropertyKeyPresentationModel) {
        propertySingleDetailNavigation.startFrom(
            context = context,
            propertyKey = propertyKey
        )
    }
}
