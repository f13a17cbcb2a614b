package com.zalsafen.lantevex.base.ui.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Calls [onSnapPositionChangeListener] with the snapped position each time it changes while the
 * list scrolls (see attachSnapHelperWithListener).
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val onSnapPositionChangeListener: ((Int) -> Unit)?
) : RecyclerView.OnScrollListener() {

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = snapHelper.getSnapPosition(recyclerView)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChangeListener?.invoke(position)
        }
    }
}
