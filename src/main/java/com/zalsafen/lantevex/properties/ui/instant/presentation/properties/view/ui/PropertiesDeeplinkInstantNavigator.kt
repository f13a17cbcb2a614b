/*
 * Handles a deep-link Intent by passing it unchanged to navigateToListOrDetail from
 * PropertiesDeeplinkNavigator. The constructor fills the Context and the list and single-detail
 * navigation properties that the interface declares.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.properties.view.ui

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.navigation.properties.PropertiesDeeplinkNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation

class PropertiesDeeplinkInstantNavigator(
    override val context: Context,
    override val propertiesListNavigation: PropertiesListNavigation,
    override val propertySingleDetailNavigation: PropertySingleDetailNavigation
) : PropertiesDeeplinkNavigator {

    override fun navigateFromUrl(originalIntent: Intent) {
        // Nothing is read or changed in the intent before it is handed on.
        navigateToListOrDetail(originalIntent)
    }

}
