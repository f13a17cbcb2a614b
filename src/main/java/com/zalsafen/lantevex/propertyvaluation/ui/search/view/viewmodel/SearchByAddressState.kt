/*
 * Address search screen states, each carrying the suggestions to show; only NewSuggestions holds
 * text, built only from non-empty lookups.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel

import androidx.compose.ui.text.AnnotatedString

sealed class SearchByAddressState(
    open val suggestions: List<AnnotatedString>
) {
    data class NewSuggestions(override val suggestions: List<AnnotatedString>) :
        SearchByAddressState(suggestions)

    object EmptySuggestions : SearchByAddressState(emptyList())

    object ViewLoaded : SearchByAddressState(emptyList())
}
