/*
 * Routes from a property detail either to the properties list or to another property's detail,
 * delegating both to injected navigations and using the constructor context.
 */
package com.pelvoria.lantevex.v5.property.ui.navigator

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
        // The context is cast to Activity, so this navigator needs an Activity context and throws
        // ClassCastException with any other kind. The caller must compare against the fixed
        // request code literal when reading the result.
        propertyDetailNavigation.startForResultFrom(
            context as Activity, 1894, PropertyDetailArguments.WithKey(propertyKey),
            clientId = null,
            index = null
        )
    }

}
