/*
 * Pairs the rent and sale price ranges; either or both may be null.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

data class ValuationPriceUiModel(
    val rent: PriceRangeUiModel?,
    val sale: PriceRangeUiModel?
)
