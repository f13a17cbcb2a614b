/*
 * Handles deep-link intents in the instant app by passing the incoming intent unchanged to
 * navigateToListOrDetail. The context and both navigation helpers are stored as overriding
 * properties, where code working through the interface can read them.
 */
package com.zalsafen.lantevex.propertiesinstant.view.ui

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.properties.view.ui.PropertiesDeeplinkNavigator

class PropertiesDeeplinkInstantNavigator(
    override val context: Context,
    override val propertiesListNavigation: PropertiesListNavigation,
    override val propertySingleDetailNavigation: PropertySingleDetailNavigation
) : PropertiesDeeplinkNavigator {

    override fun navigateFromUrl(originalIntent: Intent) {
        this.navigateToListOrDetail(originalIntent)
    }
}
