/*
 * Carries out the agency property detail screen's only navigation action, opening the properties
 * list, through PropertiesListNavigation with the Context given at construction.
 */
package com.zalsafen.lantevex.microsite.view.navigator

import android.content.Context

import com.zalsafen.lantevex.navigation.microsite.AgencyPropertyDetailNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation

class AgencyPropertyDetailNavigatorImpl(
    private val context: Context,
    private val propertiesListNavigation: PropertiesListNavigation
) : AgencyPropertyDetailNavigator {
    override fun goToProperties() {
        propertiesListNavigation.startFrom(context)
    }
}
