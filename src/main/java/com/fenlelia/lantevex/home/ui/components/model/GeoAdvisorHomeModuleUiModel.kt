/*
 * Groups five non-null strings for one home module, the rating included as text.
 */
package com.fenlelia.lantevex.home.ui.components.model

data class GeoAdvisorHomeModuleUiModel(
    val combinedLocations: String,
    val neighborhood: String,
    val rating: String,
    val city: String,
    val imageUrl: String
)
