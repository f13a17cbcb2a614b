/*
 * Suggestion entry: display text plus location level and combined ids, all strings.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

data class GeoAdvisorSuggestUiModel(
    val text: String,
    val locationLevel: String,
    val combinedLocationsIds: String,
)
