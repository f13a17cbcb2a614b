/*
 * Routes from a favorite property's detail to the properties list or to a single property detail.
 * Each call forwards the stored Context to the matching injected navigation.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.content.Context

import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class FavoritePropertyDetailNavigatorImpl(
    private val context: Context,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
) : FavoritePropertyDetailNavigator {

    override fun goToPropertiesList() {
        propertiesListNavigation.startFrom(context)
    }

    /**
     * The key is passed on unchanged, and this class adds no extras of its own.
     */
    override fun goToSingleDetail(propertyKey: PropertyKeyPresentationModel) {
        propertySingleDetailNavigation.startFrom(context, propertyKey)
    }
}
