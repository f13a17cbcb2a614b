package com.zalsafen.lantevex.stickyheader

import android.graphics.Canvas
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the rows on screen pinned at the top of a list: the last position at or
 * above the first visible row that the adapter reports as a sticky header is drawn over the list,
 * and the next sticky header pushes it up as it arrives.
 */
class StickyHeader : RecyclerView.ItemDecoration() {

    /** Tells which positions are sticky headers. */
    interface AbstractAdapter {
        fun isStickyHeader(itemPosition: Int): Boolean
    }

    /** An adapter that also makes and binds the pinned header views. */
    interface Adapter<VH : RecyclerView.ViewHolder> : AbstractAdapter {
        fun getItemViewType(position: Int): Int
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        fun onBindViewHolder(holder: VH, position: Int)
    }

    private var stickyAdapter: StickyAdapter<RecyclerView.ViewHolder>? = null
    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerType: Int = RecyclerView.INVALID_TYPE
    private var headerPosition: Int = RecyclerView.NO_POSITION

    @Suppress("UNCHECKED_CAST")
    fun withAbstractAdapter(adapter: AbstractAdapter, recyclerAdapter: RecyclerView.Adapter<*>) {
        stickyAdapter = StickyAdapter.RecyclerAdapterAndAbstractAdapter(
            adapter,
            recyclerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
        )
    }

    fun attachTo(recyclerView: RecyclerView) {
        if (stickyAdapter != null) {
            recyclerView.removeItemDecoration(this)
            recyclerView.addItemDecoration(this)
        }
    }

    fun detachFrom(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(this)
        headerHolder = null
        headerPosition = RecyclerView.NO_POSITION
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = stickyAdapter ?: return
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val position = (topPosition downTo 0).firstOrNull { adapter.isStickyHeader(it) } ?: return
        val holder = headerFor(adapter, parent, position)
        val header = holder.itemView
        val height = header.fixLayoutHeight(parent)

        // The next sticky header on screen pushes the pinned one up once it reaches its bottom.
        var offset = 0
        for (index in 1 until parent.childCount) {
            val child = parent.getChildAt(index)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != RecyclerView.NO_POSITION && childPosition > position && adapter.isStickyHeader(childPosition)) {
                if (child.top < height) offset = child.top - height
                break
            }
        }

        canvas.save()
        canvas.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun headerFor(
        adapter: StickyAdapter<RecyclerView.ViewHolder>,
        parent: RecyclerView,
        position: Int,
    ): RecyclerView.ViewHolder {
        val type = adapter.getItemViewType(position)
        val holder = headerHolder?.takeIf { type == headerType }
            ?: adapter.onCreateViewHolder(parent, type).also {
                headerHolder = it
                headerType = type
                headerPosition = RecyclerView.NO_POSITION
            }
        if (position != headerPosition) {
            adapter.onBindViewHolder(holder, position)
            headerPosition = position
        }
        return holder
    }
}
