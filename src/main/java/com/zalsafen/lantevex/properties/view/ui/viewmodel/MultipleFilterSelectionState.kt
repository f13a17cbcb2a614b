/*
 * Holds a single state, CounterUpdated, which carries a results count.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

sealed class MultipleFilterSelectionState {
    class CounterUpdated(val resultsCount: Int) : MultipleFilterSelectionState()
}
