/*
 * Groups the chips of the filters bar together with an integer badge counter.
 */
package com.fenlelia.lantevex.filters.ui.components.model

data class FiltersBarUiModel(
    val filters: List<FilterUiModel>,
    val badgeCounter: Int,
)
