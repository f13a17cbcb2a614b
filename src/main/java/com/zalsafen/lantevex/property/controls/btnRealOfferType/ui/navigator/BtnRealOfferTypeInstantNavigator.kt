/*
 * Opens a property's detail screen from its key through the single-detail navigation.
 */
package com.zalsafen.lantevex.property.controls.btnRealOfferType.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class BtnRealOfferTypeInstantNavigator(
    private val context: Context,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation
) {

    /**
     * Starts from the context given at construction, not from any context of the caller.
     */
    fun goToDetail(propertyKey: PropertyKeyViewModel) {
        propertySingleDetailNavigation.startFrom(context, propertyKey)
    }
}
