/*
 * Sets one leading offset per item, so each gap is exactly space pixels rather than two halves.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of [space] pixels between consecutive items, along the list's orientation.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item and a view no longer in the adapter (position -1) get no offset.
        if (parent.getChildAdapterPosition(view) <= 0) return
        // A layout manager that is not a LinearLayoutManager counts as vertical.
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = space else outRect.top = space
    }
}
