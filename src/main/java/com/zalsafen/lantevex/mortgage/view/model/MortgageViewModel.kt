/*
 * Models the mortgage screen state as a sealed hierarchy whose two variants share marketplace,
 * editable conditions, slider ranges and summary. Only DeepLink adds propertyInfo, so a `when`
 * over the type is exhaustive, and code that needs property info must first check for DeepLink.
 */
package com.zalsafen.lantevex.mortgage.view.model

import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace

sealed class MortgageViewModel {
    abstract val marketplace: MortgageMarketplace
    abstract val conditions: MortgageConditionsViewModel
    abstract val conditionsRangesValues: ConditionsRangesValues
    abstract val summary: MortgageSummaryViewModel

    data class Standard(
        override val conditions: MortgageConditionsViewModel,
        override val conditionsRangesValues: ConditionsRangesValues,
        override val summary: MortgageSummaryViewModel,
        override val marketplace: MortgageMarketplace
    ) : MortgageViewModel()

    data class DeepLink(
        override val conditions: MortgageConditionsViewModel,
        override val conditionsRangesValues: ConditionsRangesValues,
        override val summary: MortgageSummaryViewModel,
        override val marketplace: MortgageMarketplace,
        val propertyInfo: MortgagePropertyInfoViewModel
    ) : MortgageViewModel()

    /**
     * Bounds for the savings and years inputs. maxSavings is a Long to match the price arithmetic
     * that fills it in the domain mapper.
     */
    data class ConditionsRangesValues(
        val minSavings: Int,
        val maxSavings: Long,
        val minYears: Int,
        val maxYears: Int
    ) {
        companion object
    }
}
