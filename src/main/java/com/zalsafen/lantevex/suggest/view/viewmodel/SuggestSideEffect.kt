/*
 * One-shot events the suggest ViewModel emits for the screen to handle, such as navigation, errors
 * and closing.
 */
package com.zalsafen.lantevex.suggest.view.viewmodel

sealed class SuggestSideEffect {
    data class CommutingTimeClicked(
        val pageType: String,
        val position: String,
    ) : SuggestSideEffect()

    data class ShowLatestSearches(val showSearchedWithFilters: Boolean = true) :
        SuggestSideEffect()

    /**
     * Carries the chosen text, whether it is radial, and the tracking names of the offer and
     * category.
     */
    data class Close(
        val suggestText: String,
        val isRadial: Boolean,
        val transaction: String,
        val propertyType: String,
    ) : SuggestSideEffect()

    data object ShowGenericError : SuggestSideEffect()
    data object ShowNoLocationAvailableError : SuggestSideEffect()
    data object ShowInternetError : SuggestSideEffect()
    data object GoBack : SuggestSideEffect()
}
