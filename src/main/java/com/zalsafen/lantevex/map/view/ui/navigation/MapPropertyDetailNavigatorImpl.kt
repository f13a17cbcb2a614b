/*
 * Sends the map property detail back to the properties list, using the Context given at
 * construction for the launch.
 */
package com.zalsafen.lantevex.map.view.ui.navigation

import android.content.Context

import com.zalsafen.lantevex.navigation.map.MapPropertyDetailNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation

class MapPropertyDetailNavigatorImpl(
    private val context: Context,
    private val propertiesListNavigation: PropertiesListNavigation
) : MapPropertyDetailNavigator {

    override fun goToPropertiesList() {
        propertiesListNavigation.startFrom(context)
    }
}
