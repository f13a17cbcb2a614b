/*
 * Holds one footer item: an integer image value, a title, and an average price already formatted
 * as text.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorFooterCardItemUiModel(
    val imageRes: Int,
    val title: String,
    val averagePrice: String
)
