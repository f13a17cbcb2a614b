/*
 * Display data for the filters bar: a badge count plus its chips.
 */
package com.zalsafen.lantevex.properties.view.ui.model

data class FiltersBarUiModel(
    val badgeCounter: Int,
    val filters: List<FilterChipUiModel>
) {
    companion object
}
