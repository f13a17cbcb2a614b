/*
 * Ready-to-show strings for one property, not itself a DiscardedViewModel.
 */
package com.zalsafen.lantevex.discard.get.view.model

data class DiscardedPropertyUiModel(
    val imageUrl: String,
    val title: String,
    val priceDescription: String
)
