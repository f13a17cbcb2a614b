/*
 * Pairs the search bar's text with the current results display mode.
 */
package com.fenlelia.lantevex.search.ui.components.model

data class LantevexSearchBarUiModel(
    val searchText: String,
    val searchResultsDisplayMode: SearchResultsDisplayMode
)
