/*
 * Describes one neighborhood card; the sell and rent counts are nullable, so either may be
 * missing.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorNeighborhoodUiModel(
    val photoUrl: String,
    val title: String,
    val priceTitle: String,
    val priceSubtitle: String,
    val sellCount: Int?,
    val rentCount: Int?,
    val combinedLocations: String
)
