/*
 * Holds a valuation's title, accuracy and price and per-m2 bounds as text.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.model

data class EstimatedValuationUiModel(
    val title: String,
    val accuracy: String,
    val minPrice: String,
    val maxPrice: String,
    val minM2: String,
    val maxM2: String
)
