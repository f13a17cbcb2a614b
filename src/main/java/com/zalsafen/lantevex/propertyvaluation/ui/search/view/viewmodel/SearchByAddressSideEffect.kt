/*
 * One-off events from address search: a failed search or leaving.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel

sealed class SearchByAddressSideEffect {
    object SearchError : SearchByAddressSideEffect()
    object Exit : SearchByAddressSideEffect()
}
