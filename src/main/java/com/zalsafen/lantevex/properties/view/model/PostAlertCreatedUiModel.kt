/*
 * Bundles the search description and title, adjacent-zone rows, optional description lines and a
 * custom-zone flag.
 */
package com.zalsafen.lantevex.properties.view.model

data class PostAlertCreatedUiModel(
    val searchDescription: String,
    val adjacentZones: List<AdjacentZoneItemUiModel>,
    val searchDescriptionList: List<String>? = null,
    val newTitle: String,
    val isCustomZone: Boolean = false
)
