/*
 * Holds the state that carries the property count for a number selection.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

sealed class NumberSelectionState {
    class CounterUpdated(val resultsCount: Int) : NumberSelectionState()
}
