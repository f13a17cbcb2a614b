/*
 * Holds the single result state for a category subtype selection: the property count.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

sealed class MultipleOrAllFilterSelectionState {
    class CounterUpdated(val resultsCount: Int) : MultipleOrAllFilterSelectionState()
}
