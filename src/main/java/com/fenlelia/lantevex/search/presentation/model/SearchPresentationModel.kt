/*
 * Holds the search screen's bottom-sheet visibility, hidden by default, and its filters-bar model.
 */
package com.fenlelia.lantevex.search.presentation.model

import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel

data class SearchPresentationModel(
    val showBottomsheet: Boolean = false,
    val filtersBarUiModel: FiltersBarUiModel
)
