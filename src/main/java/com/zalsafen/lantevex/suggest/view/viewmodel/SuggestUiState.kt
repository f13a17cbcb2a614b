/*
 * Immutable snapshot of the suggest screen; every change produces a new copy.
 */
package com.zalsafen.lantevex.suggest.view.viewmodel

import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemUiModel
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

/**
 * Defaults show latest searches and draw-in-map and hide commuting time and near-my-location until
 * an origin-specific state replaces them.
 */
data class SuggestUiState(
    val isLoading: Boolean = false,
    val searchQuery: String = "",
    val latestSearches: List<SearchHistoryItemUiModel> = emptyList(),
    val suggestedItems: List<SuggestItemViewModel> = emptyList(),
    val showListSearchesResult: Boolean = false,
    val showLatestSearches: Boolean = true,
    val isCommutingTimeVisible: Boolean = false,
    val isDrawInMapVisible: Boolean = true,
    val isSearchNearMyLocationVisible: Boolean = false,
    val showNotFoundLocation: Boolean = false,
    val showDrawInMap: Boolean = true,
)
