/*
 * Pairs a footer title with its list of item models.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorFooterCardUiModel(
    val title: String,
    val items: List<GeoAdvisorFooterCardItemUiModel>
)
