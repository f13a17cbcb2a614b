/*
 * Row data for one discarded property: image URL, title, price text and the key that identifies
 * it.
 */
package com.pelvoria.lantevex.v5.discard.get.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

data class DiscardedPropertyViewModel(
    val imageUrl: String,
    val title: String,
    val priceDescription: String,
    val propertyKey: PropertyKeyViewModel
) : DiscardedViewModel() {

    companion object
}
