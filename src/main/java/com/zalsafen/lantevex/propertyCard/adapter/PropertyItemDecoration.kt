/*
 * Gives every grid item fixed dp margins and draws 1dp themed divider lines between items in
 * onDraw. Horizontal lines run along each item's bottom inset. Vertical lines sit at the trailing
 * edge of items outside the last column. Row tests use adapter positions against spanCount. Column
 * tests prefer the GridLayoutManager span index, so a full-row header does not skew them.
 */
package com.zalsafen.lantevex.propertyCard.adapter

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

class PropertyItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Pixel values are computed once from dp. The divider is drawn 16dp above the decorated
     * bottom, and getItemOffsets adds 12dp more, so the line sits 12dp below the item's content.
     */
    private val marginTop = 8.toPx()
    private val marginEnd = 16.toPx()
    private val marginBottom = 16.toPx()
    private val marginStart = 16.toPx()
    private val marginOnTopOfDivider = 12.toPx()

    private val dividerPaint: Paint = Paint().apply {
        color = context.getColorFromAttribute(R.attr.colorSeparation2)
        strokeWidth = 1.toPx().toFloat()
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    /**
     * Reused for every child in onDraw and overwritten by getDecoratedBoundsWithMargins each time.
     */
    private val bounds = Rect()

    private val spanCount: Int

    init {
        // Read once, so it has to match the span count of the layout manager this decoration is
        // attached to.
        spanCount = context.getNumberOfColumns()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawHorizontalDivider(c, parent)
        drawVerticalDivider(c, parent)
    }

    private fun drawHorizontalDivider(c: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        // A missing adapter counts as zero items.
        val totalItemCount = parent.adapter?.itemCount ?: 0
        val lastRowColumnCount = getLastRowChildCount(totalItemCount)

        if (childCount > 0) {
            var i = 0
            do {
                val child = parent.getChildAt(i)
                // Skips the item in the first column of the first row and the last-column item of
                // the last row. The header at position 0 meets the first test.
                if (!(isChildInFirstColumn(parent, child) && isChildInFirstRow(parent, child)) &&
                    !(isChildInLastColumn(parent, child) &&
                        isChildInLastRow(parent, child, totalItemCount, lastRowColumnCount))
                ) {
                    // The bounds include the offsets added below, so the line is inset 16dp from
                    // the decorated left, right and bottom edges.
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    val bottom = bounds.bottom - marginBottom
                    val left = bounds.left + marginStart
                    val right = bounds.right - marginEnd
                    c.drawLine(left.toFloat(), bottom.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
                }
                i++
            } while (i < childCount)
        }
    }

    private fun drawVerticalDivider(c: Canvas, parent: RecyclerView) {
        val totalItemCount = parent.adapter?.itemCount ?: 0
        val childCount = parent.childCount
        val lastRowChildCount = getLastRowChildCount(totalItemCount)
        val isRtl: Boolean = ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL
        if (childCount > 0) {
            var i = 0
            do {
                val child = parent.getChildAt(i)
                // A full-width header also counts as last column, so it gets no vertical line.
                if (!isChildInLastColumn(parent, child)) {
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // The trailing edge is the left one in right-to-left layouts.
                    val x = if (isRtl) bounds.left else bounds.right
                    // The first row starts 8dp lower and the last row ends 16dp higher. Middle
                    // rows span the full decorated height, so their lines join across rows.
                    val top = bounds.top + if (isChildInFirstRow(parent, child)) marginTop else 0
                    val bottom = bounds.bottom - if (isChildInLastRow(parent, child, totalItemCount, lastRowChildCount)) marginBottom else 0
                    c.drawLine(x.toFloat(), top.toFloat(), x.toFloat(), bottom.toFloat(), dividerPaint)
                }
                i++
            } while (i < childCount)
        }
    }

    private fun getLastRowChildCount(totalItemCount: Int): Int {
        // For example, 10 items in 3 columns gives 10 % 3 = 1 item in the last row. Nine items
        // gives 0, which is treated as a full row of 3. Zero items also yields spanCount.
        val lastRowColumnCount = totalItemCount % spanCount
        return if (lastRowColumnCount == 0) spanCount else lastRowColumnCount
    }

    private fun isChildInLastRow(parent: RecyclerView, child: View, totalItemCount: Int, lastRowColumnCount: Int): Boolean {
        // With 10 items and a last row of 1, only position 9 and above qualify.
        return parent.getChildAdapterPosition(child) >= totalItemCount - lastRowColumnCount
    }

    private fun isChildInFirstRow(parent: RecyclerView, child: View): Boolean {
        return parent.getChildAdapterPosition(child) < spanCount
    }

    private fun isChildInLastColumn(parent: RecyclerView, child: View): Boolean {
        // In a grid the column comes from the item's span index, so a full-row header shifts the
        // columns after it; otherwise from the adapter position.
        val params = child.layoutParams as? GridLayoutManager.LayoutParams
        if (params != null && params.spanIndex != GridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
            // With 3 columns, spanIndex 2 and size 1 gives 3, which counts as last. A header with
            // spanIndex 0 and size 3 also counts as last.
            return params.spanIndex + params.spanSize >= spanCount
        }
        // Fallback when no valid span index exists: position 5 in 3 columns gives 5 % 3 = 2, the
        // last column.
        return (parent.getChildAdapterPosition(child) % spanCount) == spanCount - 1
    }

    private fun isChildInFirstColumn(parent: RecyclerView, child: View): Boolean {
        val params = child.layoutParams as? GridLayoutManager.LayoutParams
        if (params != null && params.spanIndex != GridLayoutManager.LayoutParams.INVALID_SPAN_ID) {
            return params.spanIndex == 0
        }
        return (parent.getChildAdapterPosition(child) % spanCount) == 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 keeps only the 16dp bottom margin. Every other item gets 28dp, leaving room
        // between its content and its divider.
        val isFirstItem = parent.getChildAdapterPosition(view) == 0
        val bottom = if (isFirstItem) marginBottom else marginBottom + marginOnTopOfDivider
        outRect.set(marginStart, marginTop, marginEnd, bottom)
    }
}
