/*
 * Holds one property's id, media, title and its feature, price and key models; as a data class it
 * compares them field by field.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

data class MyPropertyItemViewModel(
    val propertyId: String,
    val mediaList: List<MediaUrl>,
    val title: String,
    val features: PropertyItemInfoViewModel,
    val priceViewModel: PropertyItemPriceViewModel,
    val propertyKeyViewModel: PropertyKeyViewModel
) {
    /**
     * An empty companion lets extensions be declared on it and called through the class name.
     */
    companion object
}
