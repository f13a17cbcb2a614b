/*
 * Forwards each request to open the property features screen to PropertyFeaturesNavigation,
 * starting it from the Context given at construction.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.property.PropertyFeaturesNavigation
import com.zalsafen.lantevex.navigation.property.PropertyFeaturesNavigator
import com.zalsafen.lantevex.navigation.property.model.PropertyFeaturesArguments

class PropertyFeaturesNavigatorImpl(
    private val context: Context,
    private val propertyFeaturesNavigation: PropertyFeaturesNavigation
) : PropertyFeaturesNavigator {

    /**
     * The arguments are passed on unchanged, with no mapping or validation here.
     */
    override fun goToPropertyFeatures(arguments: PropertyFeaturesArguments) {
        propertyFeaturesNavigation.startFrom(context, arguments)
    }

}
