/*
 * Pairs a price description with a flag telling whether the amount dropped.
 */
package com.fenlelia.lantevex.contact.ui.components.model

data class DuplicateAdPricesUiModel(
    val priceDescription: String,
    val hasAmountDrop: Boolean
)
