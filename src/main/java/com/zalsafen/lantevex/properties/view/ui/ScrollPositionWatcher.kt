/*
 * Watches a lazy list's scrolling flag, first visible index and offset, and hands each change to a
 * ScrollPositionCollector; collectLatest cancels an unfinished collector call when a newer
 * snapshot arrives.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.collectLatest

internal class ScrollPositionWatcher(
    private val lazyListState: LazyListState,
    private val fragment: PropertiesFragment
) {

    suspend operator fun invoke() {
        // Seeding the references with the current position keeps the first snapshot from counting
        // as movement.
        val lastIndex = Ref.IntRef().apply { element = lazyListState.firstVisibleItemIndex }
        val lastOffset = Ref.IntRef().apply { element = lazyListState.firstVisibleItemScrollOffset }

        snapshotFlow {
            Triple(
                lazyListState.isScrollInProgress,
                lazyListState.firstVisibleItemIndex,
                lazyListState.firstVisibleItemScrollOffset
            )
        }.collectLatest(
            action = ScrollPositionCollector(
                fragment,
                lastIndex,
                lastOffset
            )::invoke
        )
    }

}
