@file:JvmName("RecyclerViewItemVisibilityDispatcherKt")

package com.fenlelia.spain.impressiontracker.recyclerview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sentinel range: no adapter position is below zero.
 */
internal val INVALID_RANGE = IntRange(-1, -1)

private const val DELAY_MILLIS_100 = 100L

/**
 * Hands the range of adapter positions on screen to onItemsVisible once the list has been still
 * for 100 ms after a scroll. RecyclerView reports a layout that changes the visible items as a
 * scroll by 0, so new rows count too. Stops when the owner is destroyed.
 */
internal fun RecyclerView.dispatchItemVisibility(
    lifecycleOwner: LifecycleOwner,
    onItemsVisible: (IntRange) -> Unit
) {
    val dispatch = Runnable {
        visibleRange().takeIf { it != INVALID_RANGE }?.let(onItemsVisible)
    }
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            removeCallbacks(dispatch)
            postDelayed(dispatch, DELAY_MILLIS_100)
        }
    }
    addOnScrollListener(scrollListener)
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeCallbacks(dispatch)
            removeOnScrollListener(scrollListener)
        }
    })
}

private fun RecyclerView.visibleRange(): IntRange {
    val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return INVALID_RANGE
    val first = linearLayoutManager.findFirstVisibleItemPosition()
    return if (first == RecyclerView.NO_POSITION) INVALID_RANGE else first..linearLayoutManager.findLastVisibleItemPosition()
}
