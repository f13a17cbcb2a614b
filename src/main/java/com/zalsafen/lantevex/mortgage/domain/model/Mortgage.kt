/*
 * Groups a mortgage's summary, marketplace and property details into one value with read-only
 * properties.
 */
package com.zalsafen.lantevex.mortgage.domain.model

import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace

data class Mortgage(
    val summary: MortgageSummary,
    val marketplace: MortgageMarketplace,
    val propertyInfo: MortgagePropertyInfo
) {
    companion object
}
