/*
 * Forwards a request to show one property's detail to the single-detail navigation, passing along
 * the context held since construction and the given property key.
 */
package com.zalsafen.lantevex.suggested.view.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

class SuggestedPropertyNavigator(
    private val context: Context,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation
) {

    fun goToPropertyDetail(propertyKeyViewModel: PropertyKeyViewModel) {
        propertySingleDetailNavigation.startFrom(context, propertyKeyViewModel)
    }
}
