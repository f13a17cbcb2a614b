/*
 * Implements PropertyDetailNavigator on top of two lower-level navigations. The properties list
 * starts from the stored context, and a single property's detail opens for a result through
 * PropertyDetailNavigation.
 */
package com.zalsafen.lantevex.property.view.navigator

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigation
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class PropertyDetailNavigatorImpl(
    private val context: Context,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val propertyDetailNavigation: PropertyDetailNavigation
) : PropertyDetailNavigator {

    override fun goToPropertiesList() {
        propertiesListNavigation.startFrom(context)
    }

    override fun goToPropertyDetail(propertyKey: PropertyKeyDomainModel) {
        propertyDetailNavigation.startForResultFrom(
            activity = context as Activity,
            requestCode = 1894,
            arguments = PropertyDetailArguments.WithKey(propertyKey),
            clientId = null,
            index = null
        )
    }
}
