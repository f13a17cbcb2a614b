/*
 * Holds header content: a title, a styled AnnotatedString description, a plain second description,
 * an optional rating and a combined locations string.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

import androidx.compose.ui.text.AnnotatedString

data class GeoAdvisorHeaderUiModel(
    val title: String,
    val description: AnnotatedString,
    val description2: String,
    val rating: GeoAdvisorRatingHeaderUiModel?,
    val combinedLocations: String
)
