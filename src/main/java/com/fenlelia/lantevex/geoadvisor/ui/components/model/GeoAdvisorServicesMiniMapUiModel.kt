/*
 * Pairs a heading title with the full services map model it embeds.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorServicesMiniMapUiModel(
    val title: String,
    val mapServices: GeoAdvisorServicesMapUiModel,
)
