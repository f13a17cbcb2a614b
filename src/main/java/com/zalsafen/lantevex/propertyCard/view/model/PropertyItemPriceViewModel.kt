/*
 * Holds price, periodicity, description and dropped-price texts plus the low-price indicator flag.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class PropertyItemPriceViewModel(
    val price: String,
    val periodicity: String,
    val priceDescription: String,
    val droppedPriceText: String,
    val showLowPriceIndicator: Boolean
) {
    companion object
}
