/*
 * Remembers the last snapped position and compares each scroll's snap position with it, so the
 * callback fires once per change rather than on every scrolled pixel.
 */
package com.zalsafen.lantevex.base.ui.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports the snapped adapter position each time it changes while the list scrolls.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChangeListener: ((Int) -> Unit)?
) : RecyclerView.OnScrollListener() {

    /**
     * Starts as NO_POSITION, so the first valid snap position found is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val newSnapPosition = snapHelper.getSnapPosition(recyclerView)
        if (newSnapPosition != RecyclerView.NO_POSITION && newSnapPosition != snapPosition) {
            snapPosition = newSnapPosition
            onSnapPositionChangeListener?.invoke(newSnapPosition)
        }
    }
}
