/*
 * Groups neighborhood cards under one title; the list may be empty.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorNeighborhoodsUiModel(
    val title: String,
    val items: List<GeoAdvisorNeighborhoodUiModel>
)
