/*
 * Navigation actions from a property detail's map item: contact, geo advisor with locations and
 * sell type, an external URL, or the full map.
 */
package com.zalsafen.lantevex.navigation.map.property

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.map.property.model.PropertyMapArguments
import com.zalsafen.lantevex.tracking.model.SellType

interface DetailItemMapNavigator {
    fun goToContact(contact: ContactArguments)
    fun goToNativeGeoAdvisor(combinedLocations: String, sellType: SellType)
    fun goToExternalUrl(externalUrl: String)

    fun goToMap(propertyMapArguments: PropertyMapArguments)
}
