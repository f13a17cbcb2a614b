/*
 * Holds the photo URL, title and subtitle a discarded-property card shows.
 */
package com.fenlelia.lantevex.properties.ui.components.model

data class PropertyCardDiscardedUiModel(
    val photoUrl: String,
    val title: String,
    val subtitle: String,
)
