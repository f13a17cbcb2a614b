/*
 * Carries two boolean price flags, nested in PriceDomainModel.priceFeatures.
 */
package com.zalsafen.lantevex.property.domain.model

data class PriceFeaturesDomainModel(
    val communityCosts : Boolean,
    val lessThanTwoMonthsDeposit : Boolean
)
