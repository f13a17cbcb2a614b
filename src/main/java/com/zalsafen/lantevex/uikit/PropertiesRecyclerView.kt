/*
 * Grid list whose column count comes from the context and whose decoration reads two mutable Int
 * lists, letting callers exclude items from decoration or padding; the companion helper can make
 * the first item span a full row.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.base.utils.extensions.getNumberOfColumns

@Deprecated("")
class PropertiesRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Handed to PropertyItemDecoration by reference, so later changes to these lists affect the
     * decoration.
     */
    val viewsWithoutDecorator = mutableListOf<Int>()
    val viewsWithoutPadding = mutableListOf<Int>()
    val itemDecoration = PropertyItemDecoration(context, viewsWithoutDecorator, viewsWithoutPadding)

    init {
        layoutManager =
            GridLayoutManager(context, context.getNumberOfColumns())
        itemAnimator = DefaultItemAnimator()
        addItemDecoration(itemDecoration)
        clipToPadding = false
    }

    fun clearItemWithPaddingDecoration() {
        viewsWithoutPadding.clear()
        // Re-runs the item decorations so the cleared list applies to items already laid out.
        invalidateItemDecorations()
    }

    companion object {
        fun initHeaderSpanSize(recyclerView: PropertiesRecyclerView) {
            // Assumes the layout manager set in init is still a GridLayoutManager; otherwise the
            // cast throws.
            val manager = recyclerView.layoutManager as GridLayoutManager
            val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // With 3 columns, position 0 takes all 3 spans as a header and every other
                        // item takes 1.
                        return if (position == 0) manager.spanCount else 1
                    }
                }
            manager.spanSizeLookup = spanSizeLookup
        }
    }
}
