/*
 * Navigates to the properties list or to another property detail by its domain key.
 */
package com.zalsafen.lantevex.navigation.property

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

interface PropertyDetailNavigator {
    fun goToPropertiesList()
    fun goToPropertyDetail(propertyKey: PropertyKeyDomainModel)
}
