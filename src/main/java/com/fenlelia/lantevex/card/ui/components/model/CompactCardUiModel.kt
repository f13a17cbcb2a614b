/*
 * Holds photo URL, price and info strings; location alone may be null.
 */
package com.fenlelia.lantevex.card.ui.components.model

data class CompactCardUiModel(
    val photoUrl: String,
    val price: String,
    val info: String,
    val location: String?
)
