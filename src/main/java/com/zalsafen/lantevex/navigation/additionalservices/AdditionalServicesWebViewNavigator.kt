/*
 * Declares five web-view destinations. The three that take an argument accept null, so
 * implementations must handle it being absent.
 */
package com.zalsafen.lantevex.navigation.additionalservices

import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace

interface AdditionalServicesWebViewNavigator {
    fun goToInsurance(isRent: Boolean?)
    fun goToRenovation(province: String?)
    fun goToBankOffers(marketplace: MortgageMarketplace?)
    fun goToTenantFiber()
    fun goToTenantInsurance()
}
