/*
 * One-off events for valuation search: a cadastral search error, or exit.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel

sealed class SearchPropertyValuationSideEffect {
    object CadastralSearchError : SearchPropertyValuationSideEffect()
    object Exit : SearchPropertyValuationSideEffect()
}
