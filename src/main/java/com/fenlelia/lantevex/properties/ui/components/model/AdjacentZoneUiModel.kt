/*
 * Holds one adjacent zone's display name and its url string.
 */
package com.fenlelia.lantevex.properties.ui.components.model

data class AdjacentZoneUiModel(
    val name: String,
    val url: String,
)
