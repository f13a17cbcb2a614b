/*
 * Holds buy and rent prices with their counts, all as display strings.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorPriceUiModel(
    val buyPrice: String,
    val buyCount: String,
    val rentPrice: String,
    val rentCount: String,
)
