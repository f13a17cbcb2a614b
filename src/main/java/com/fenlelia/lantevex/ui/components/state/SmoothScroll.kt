package com.fenlelia.lantevex.ui.components.state

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs

private const val SMOOTH_SCROLL_DEFAULT_THRESHOLD = 3

/**
 * Animates scrolling to the selected [index]. If the animation distance is larger than
 * [threshold] items then just jump to the target item.
 *
 * @param index Desired target item index
 * @param threshold Maximum distance in items to smooth scroll. Larger visual jumps will just jump
 * to the desired item
 * @param scrollOffset Additional offset in pixels to provide when scrolling to the desired item
 * @return `true` if a scroll was performed, `false` if there are no visible items
 */
suspend fun LazyListState.smoothScrollToItem(
    index: Int,
    threshold: Int = SMOOTH_SCROLL_DEFAULT_THRESHOLD,
    scrollOffset: Int = 0,
): Boolean {
    val itemsInfo = layoutInfo.visibleItemsInfo.map {
        it.index
    }

    // With no visible items there is no range to measure from, so nothing scrolls.
    if (itemsInfo.isEmpty()) return false

    val minIndex = itemsInfo.first()
    val maxIndex = itemsInfo.last()
    // Distance to the nearer edge of the visible range. With items 10..15 visible and target 20 it
    // is 5, above the default 3, so the list jumps.
    val minDistance = minOf(
        abs(index - minIndex),
        abs(index - maxIndex),
    )

    if (minDistance > threshold) {
        scrollToItem(index, scrollOffset)
    } else {
        animateScrollToItem(index, scrollOffset)
    }

    return true
}
