/*
 * Sets itself up as a grid of property items: the column count comes from getNumberOfColumns, and
 * PropertyItemDecoration adds each item's margins and dividers. The grid's first row is only a
 * full-width header after initHeaderSpanSize is called on a constructed instance.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.utils.extensions.getNumberOfColumns
import com.zalsafen.lantevex.propertyCard.adapter.PropertyItemDecoration

class PropertiesRecyclerViewUiKit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager =
            GridLayoutManager(context, context.getNumberOfColumns())
        itemAnimator = DefaultItemAnimator()
        addItemDecoration(PropertyItemDecoration(context))
        // Lets items scroll through the padding instead of being clipped at it.
        clipToPadding = false
    }

    companion object {
        /**
         * The cast relies on the GridLayoutManager set in init, so replacing the layout manager
         * with another type makes this throw.
         */
        fun initHeaderSpanSize(recyclerViewUiKit: PropertiesRecyclerViewUiKit) {
            val layoutManager = recyclerViewUiKit.layoutManager as GridLayoutManager

            // The header (first item) spans the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = when (position) {
                    // For example, with 3 columns position 0 takes all 3 spans and every other
                    // position takes 1.
                    0 -> layoutManager.spanCount
                    else -> 1
                }
            }
        }
    }
}
