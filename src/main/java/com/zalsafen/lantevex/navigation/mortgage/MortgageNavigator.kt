/*
 * Exits from the mortgage flow: bank offers for a marketplace that carries a url and title, or a
 * property by its key.
 */
package com.zalsafen.lantevex.navigation.mortgage

import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface MortgageNavigator {
    fun goToBankOffers(marketplace: MortgageMarketplace)

    fun goToProperty(propertyKey: PropertyKeyPresentationModel)
}
