/*
 * Two boolean price flags: community costs, and a deposit of less than two months.
 */
package com.zalsafen.lantevex.property.ui.model

data class PriceFeaturesViewModel(
    val communityCosts: Boolean,
    val lessThanTwoMonthsDeposit: Boolean,
) {
    companion object
}
