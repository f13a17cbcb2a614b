/*
 * Holds the state that carries the property count for a range filter selection.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

sealed class RangeFilterState {
    class CounterUpdated(val resultsCount: Int) : RangeFilterState()
}
