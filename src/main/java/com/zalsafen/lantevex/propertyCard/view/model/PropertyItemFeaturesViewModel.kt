/*
 * Wraps one feature description string; the empty companion gives extension functions a receiver.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class PropertyItemFeaturesViewModel(
    val description: String
) {
    companion object
}
