/*
 * Declares navigation from favorite property detail to a single detail or the properties list.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface FavoritePropertyDetailNavigator {

    fun goToSingleDetail(propertyKey: PropertyKeyPresentationModel)
    fun goToPropertiesList()
}
