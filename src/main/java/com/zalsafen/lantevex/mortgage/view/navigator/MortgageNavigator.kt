/*
 * Declares where the mortgage screen can navigate: to a property by its key, or to bank offers for
 * a marketplace listing.
 */
package com.zalsafen.lantevex.mortgage.view.navigator

import com.zalsafen.lantevex.mortgage.domain.model.MortgageMarketplace
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

interface MortgageNavigator {

    fun goToProperty(propertyKey: PropertyKeyViewModel)

    fun goToBankOffers(marketplace: MortgageMarketplace)
}
