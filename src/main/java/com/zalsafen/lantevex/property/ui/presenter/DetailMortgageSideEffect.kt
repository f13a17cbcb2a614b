/*
 * Side effects the mortgage view model emits for its view to act on.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace

sealed class DetailMortgageSideEffect {
    data class GoToBankOffers(val mortgageMarketplace: MortgageMarketplace) : DetailMortgageSideEffect()
}
