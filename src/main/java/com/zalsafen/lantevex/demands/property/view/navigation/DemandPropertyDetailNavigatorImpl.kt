/*
 * Implements DemandPropertyDetailNavigator by handing the move to the properties list to
 * PropertiesListNavigation, always starting it from the Context given at construction.
 */
package com.zalsafen.lantevex.demands.property.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.demands.DemandPropertyDetailNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation

internal class DemandPropertyDetailNavigatorImpl(
    private val context: Context,
    private val propertiesListNavigation: PropertiesListNavigation
) : DemandPropertyDetailNavigator {

    override fun goToPropertiesList() {
        propertiesListNavigation.startFrom(context)
    }

}
