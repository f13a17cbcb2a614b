package com.zalsafen.lantevex.navigation.mortgage

import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace

interface MortgageNavigator {
    /**
     * The marketplace supplies both the URL and the title to open.
     */
    fun goToBankOffers(marketplace: MortgageMarketplace)
}
