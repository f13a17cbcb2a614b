package com.zalsafen.lantevex.suggest.view.viewmodel

/**
 * Every default control is hidden either way; the results list shows only once loading ends.
 * showNotFoundLocation is left unchanged.
 */
fun SuggestUiState.hideDefaultControlsWhile(isLoading: Boolean): SuggestUiState {
    return copy(
        isLoading = isLoading,
        showListSearchesResult = !isLoading,
        showLatestSearches = false,
        isCommutingTimeVisible = false,
        isDrawInMapVisible = false,
        isSearchNearMyLocationVisible = false,
        showDrawInMap = false,
    )
}

/**
 * Unlike hideDefaultControlsWhile, this also clears the not-found flag and leaves isLoading
 * unchanged.
 */
fun SuggestUiState.showSearchTextResult(): SuggestUiState {
    return copy(
        showListSearchesResult = true,
        showLatestSearches = false,
        isCommutingTimeVisible = false,
        isDrawInMapVisible = false,
        isSearchNearMyLocationVisible = false,
        showNotFoundLocation = false,
        showDrawInMap = false,
    )
}
