/*
 * Horizontal linear layout manager that lays out extra space beyond the visible area.
 */
package com.zalsafen.lantevex.base.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreloadLinearLayoutManager(context: Context, reverseLayout: Boolean = false) : LinearLayoutManager(context, HORIZONTAL, reverseLayout) {

    /**
     * The width in pixels to pre-lay on each side; at zero, no extra space is added.
     */
    var imageWidth = 0

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Both slots get the same value, so items are prepared equally ahead of and behind the
        // scroll direction.
        extraLayoutSpace[1] = imageWidth
        extraLayoutSpace[0] = imageWidth
    }
}
