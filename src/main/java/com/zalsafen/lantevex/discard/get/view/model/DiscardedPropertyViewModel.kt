/*
 * Property variant of DiscardedViewModel that holds ready-to-show image, title and price strings,
 * plus its propertyKey.
 */
package com.zalsafen.lantevex.discard.get.view.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class DiscardedPropertyViewModel(
    val imageUrl: String,
    val title: String,
    val priceDescription: String,
    val propertyKey: PropertyKeyPresentationModel
) : DiscardedViewModel() {
    companion object
}
