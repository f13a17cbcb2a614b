/*
 * Price data for display: the numeric price, formatted text, the offer-type price, feature flags
 * and optional rent data.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

/**
 * originalPrice and showCounterOffer are private but still count in equals, hashCode and copy.
 */
data class PriceViewModel(
    val price: Int,
    private val originalPrice: Int,
    val hidePrice: Boolean,
    val priceDescription: String,
    val diffPrice: String,
    val relOfferType: OfferType,
    val relOfferTypePrice: String,
    val priceFeatures: PriceFeaturesViewModel,
    private val showCounterOffer: Boolean,
    val priceRentModel: PriceRentViewModel?,
) {
    companion object
}
