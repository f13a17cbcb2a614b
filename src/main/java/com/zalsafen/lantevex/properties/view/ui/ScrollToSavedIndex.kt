/*
 * Smoothly scrolls the list to the index the fragment has saved, if there is one, and then clears
 * it so that the same scroll is not repeated on a later call.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.lazy.LazyListState

import com.fenlelia.lantevex.ui.components.state.smoothScrollToItem

internal class ScrollToSavedIndex(
    private val fragment: PropertiesFragment,
    private val lazyListState: LazyListState
) {
    suspend operator fun invoke() {
        fragment.scrollToIndexState?.let { scrollToIndex ->
            lazyListState.smoothScrollToItem(scrollToIndex)
            fragment.scrollToIndexState = null
        }
    }

}
