package com.zalsafen.lantevex.base.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves rowMargin below every item but the last, and rightMargin at the end of every item but
 * the last.
 */
class MarginItemDecorator(
    private val rowMargin: Int = 0,
    private val rightMargin: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isLast = position == state.itemCount - 1
        if (!isLast) {
            outRect.bottom = rowMargin
            outRect.right = rightMargin
        }
    }
}
