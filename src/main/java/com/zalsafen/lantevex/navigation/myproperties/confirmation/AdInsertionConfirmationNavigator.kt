/*
 * After an ad is inserted, leads to my properties, to the property detail by key, or to editing by
 * ad id.
 */
package com.zalsafen.lantevex.navigation.myproperties.confirmation

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface AdInsertionConfirmationNavigator {

    fun goToMyProperties()
    fun goToPropertyDetail(propertyKey: PropertyKeyPresentationModel)
    fun goToEditProperty(adId: String)
}
