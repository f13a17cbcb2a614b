/*
 * Adds spacing around the items of a RecyclerView grid and draws thin separator lines in a theme
 * color. getItemOffsets reserves room around each item. onDraw then paints a horizontal line
 * inside each item's bottom room and a vertical line on the trailing edge of each attached child.
 * Rows and columns come from adapter positions and a span count read once from the context, or
 * from GridLayoutManager span data when the child has it. A single Rect is reused by both draw
 * passes to hold each child's decorated bounds.
 */
package com.zalsafen.lantevex.uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.base.utils.extensions.getColorFromAttribute
import com.zalsafen.lantevex.base.utils.extensions.getNumberOfColumns
import com.zalsafen.lantevex.base.utils.extensions.toPx
import com.zalsafen.lantevex.baseui.R

/**
 * Both lists are matched against getChildAdapterPosition, so they hold adapter positions, not view
 * ids or layout indexes.
 */
@Deprecated("This View will be removed")
class PropertyItemDecoration(
    context: Context,
    private val viewsWithoutDecorator: List<Int>,
    private val viewsWithoutPadding: List<Int>
) : RecyclerView.ItemDecoration() {

    private val marginTop = 8.toPx()
    private val marginEnd = 16.toPx()
    private val marginBottom = 16.toPx()
    private val marginStart = 16.toPx()
    private val marginOnTopOfDivider = 12.toPx()

    private val dividerPaint = Paint().apply {
        color = context.getColorFromAttribute(R.attr.colorSeparation1)
        strokeWidth = 1.toPx().toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * Each child's getDecoratedBoundsWithMargins call overwrites it, so its contents are valid
     * only right after that call.
     */
    private val bounds = Rect()
    /**
     * Read once here, so a later change to the grid's column count is not seen; every row and
     * column test divides by this value.
     */
    private val spanCount = context.getNumberOfColumns()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontalDivider(c, parent)
        drawVerticalDivider(c, parent)
    }

    private fun drawHorizontalDivider(canvas: Canvas, parent: RecyclerView) {
        val itemCount = parent.adapter?.itemCount ?: 0
        val childCount = parent.childCount
        var child: View

        val lastRowCount = itemCount.getLastRowChildCount()
        for (i in 0 until childCount) {
            child = parent.getChildAt(i)

            // The top-left item, the bottom-right item and any position in either list get no
            // horizontal line.
            if (isChildInFirstColumn(parent, child) && isChildInFirstRow(parent, child)) {
                continue
            }
            if (isChildInLastColumn(parent, child) &&
                isChildInLastRow(
                    parent,
                    child,
                    itemCount,
                    lastRowCount
                )
            ) {
                continue
            }

            if (viewsWithoutDecorator.contains(parent.getChildAdapterPosition(child))) {
                continue
            }

            if (viewsWithoutPadding.contains(parent.getChildAdapterPosition(child))) {
                continue
            }

            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Other items' bottom offset is marginBottom plus marginOnTopOfDivider, so the line
            // lands marginOnTopOfDivider below the item. Position 0 has only marginBottom, so its
            // line sits on the item's bottom edge.
            val y = bounds.bottom - marginBottom
            canvas.drawLine(
                (bounds.left + marginStart).toFloat(),
                y.toFloat(),
                (bounds.right - marginEnd).toFloat(),
                y.toFloat(),
                dividerPaint
            )
        }
    }

    private fun drawVerticalDivider(canvas: Canvas, parent: RecyclerView) {
        val itemCount = parent.adapter?.itemCount ?: 0
        val childCount = parent.childCount
        var child: View

        val lastRowCount = itemCount.getLastRowChildCount()
        // In right-to-left layouts the trailing edge is the left side, hence bounds.left.
        val rtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL
        for (i in 0 until childCount) {
            child = parent.getChildAt(i)
            // Items in the last column get no vertical line, including spans that reach it.
            if (isChildInLastColumn(parent, child)) {
                continue
            }

            parent.getDecoratedBoundsWithMargins(child, bounds)
            val x = if (rtl) bounds.left else bounds.right
            // The line is shortened by marginTop for first-row items and by marginBottom for
            // last-row items.
            val startBound = bounds.top + if (isChildInFirstRow(parent, child)) marginTop else 0
            val endBound = bounds.bottom - if (isChildInLastRow(
                    parent,
                    child,
                    itemCount,
                    lastRowCount
                )
            ) marginBottom else 0
            canvas.drawLine(
                x.toFloat(),
                startBound.toFloat(),
                x.toFloat(),
                endBound.toFloat(),
                dividerPaint
            )
        }
    }

    private fun Int.getLastRowChildCount(): Int {
        // Example: with spanCount 3, itemCount 7 gives 1 and itemCount 6 gives 3, so a full last
        // row counts as spanCount items rather than zero.
        val count = this % spanCount
        return if (count == 0) spanCount else count
    }

    private fun isChildInLastRow(
        parent: RecyclerView,
        child: View,
        itemCount: Int,
        lastRowCount: Int
    ): Boolean {
        // With 7 items and 3 columns, positions 6 and up count as the last row; this assumes each
        // item takes one span.
        return parent.getChildAdapterPosition(child) >= itemCount - lastRowCount
    }

    private fun isChildInFirstRow(parent: RecyclerView, child: View): Boolean {
        // Assumes one span per item, so positions below spanCount form the first row.
        return parent.getChildAdapterPosition(child) < spanCount
    }

    private fun isChildInLastColumn(parent: RecyclerView, child: View): Boolean {
        val params = child.layoutParams as? GridLayoutManager.LayoutParams
        // INVALID_SPAN_ID means no span has been assigned yet, so the position-based fallback
        // below is used.
        if (params != null && params.spanIndex != GridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
            // Example: with spanCount 2, an item at spanIndex 0 with spanSize 2 counts as last
            // column, so a full-width item gets no vertical line.
            return params.spanIndex + params.spanSize >= spanCount
        }
        val position = parent.getChildAdapterPosition(child)
        return position % spanCount == spanCount - 1
    }

    private fun isChildInFirstColumn(parent: RecyclerView, child: View): Boolean {
        val params = child.layoutParams as? GridLayoutManager.LayoutParams
        if (params != null && params.spanIndex != GridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
            return params.spanIndex == 0
        }
        val position = parent.getChildAdapterPosition(child)
        return position % spanCount == 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only position 0 leaves out marginOnTopOfDivider below it.
        val bottom = if (parent.getChildAdapterPosition(view) == 0) {
            marginBottom
        } else {
            marginBottom + marginOnTopOfDivider
        }

        // viewsWithoutDecorator wins when a position is in both lists. Those items keep side
        // margins but lose the top one, while viewsWithoutPadding items get only the bottom
        // offset.
        if (viewsWithoutDecorator.contains(parent.getChildAdapterPosition(view))) {
            outRect.set(marginStart, 0, marginEnd, bottom)
        } else if (viewsWithoutPadding.contains(parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, bottom)
        } else {
            outRect.set(marginStart, marginTop, marginEnd, bottom)
        }
    }
}
