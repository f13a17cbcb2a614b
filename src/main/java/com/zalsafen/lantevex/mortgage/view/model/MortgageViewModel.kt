package com.zalsafen.lantevex.mortgage.view.model

import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace

/**
 * Sealed so callers can branch exhaustively on Standard and DeepLink. Only DeepLink carries
 * propertyInfo.
 */
sealed class MortgageViewModel {
    abstract val marketplace: MortgageMarketplace

    data class Standard(
        val conditions: MortgageConditionsViewModel,
        val conditionsRangesValues: ConditionsRangesValues,
        val summary: MortgageSummaryViewModel,
        override val marketplace: MortgageMarketplace
    ) : MortgageViewModel()

    data class DeepLink(
        val conditions: MortgageConditionsViewModel,
        val conditionsRangesValues: ConditionsRangesValues,
        val summary: MortgageSummaryViewModel,
        override val marketplace: MortgageMarketplace,
        val propertyInfo: MortgagePropertyInfoViewModel
    ) : MortgageViewModel()

    /**
     * The mapper sets maxSavings from the property price, hence Long. It sets minSavings to 0.
     */
    data class ConditionsRangesValues(
        val minSavings: Int,
        val maxSavings: Long,
        val minYears: Int,
        val maxYears: Int
    ) {
        /**
         * Empty companion lets extensions be declared on ConditionsRangesValues.Companion.
         */
        companion object
    }
}
