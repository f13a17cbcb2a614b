/*
 * Single navigation action that opens one property's detail, identified by its key model.
 */
package com.zalsafen.lantevex.navigation.property

import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

interface PropertySingleDetailNavigator {
    fun goToSingleDetail(propertyKey: PropertyKeyViewModel)
}
