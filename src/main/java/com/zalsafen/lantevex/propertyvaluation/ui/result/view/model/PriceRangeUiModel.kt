/*
 * Holds one price range as text: total and per-m2 bounds plus an accuracy.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

data class PriceRangeUiModel(
    val max: String,
    val min: String,
    val maxM2: String,
    val minM2: String,
    val accuracy: String
)
