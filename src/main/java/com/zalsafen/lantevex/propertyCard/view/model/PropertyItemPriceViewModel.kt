package com.zalsafen.lantevex.propertyCard.view.model

/**
 * price and periodicity are private but still count in equals, hashCode and copy.
 */
data class PropertyItemPriceViewModel(
    private val price: String,
    private val periodicity: String,
    val priceDescription: String,
    val droppedPriceText: String,
    val showLowPriceIndicator: Boolean
) {
    companion object
}
