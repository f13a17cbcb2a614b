/*
 * Declares one navigation: opening a property's detail from its key.
 */
package com.zalsafen.lantevex.navigation.property.controls.btnRealOfferType

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface BtnRealOfferTypeInstantNavigator {

    fun goToDetail(propertyKey: PropertyKeyPresentationModel)

}
