/*
 * Hides two ways of supplying sticky headers behind one type, so callers can check whether a
 * position is a header and create or bind its view holder without knowing the source. Each method
 * switches on the subclass. FullAdapter routes every call to a single StickyHeader.Adapter.
 * RecyclerAdapterAndAbstractAdapter takes header checks from the AbstractAdapter, and takes view
 * types, creation and binding from the RecyclerView.Adapter.
 */
package com.zalsafen.lantevex.stickyheader

import androidx.recyclerview.widget.RecyclerView

internal sealed class StickyAdapter<VH : RecyclerView.ViewHolder> {

    // adapter implementing the full StickyHeader.Adapter interface
    class FullAdapter<VH : RecyclerView.ViewHolder> protected constructor() : StickyAdapter<VH>() {
        val adapter: StickyHeader.Adapter<VH>? = null
    }

    // recycler adapter paired with a separate header callback
    class RecyclerAdapterAndAbstractAdapter<VH : RecyclerView.ViewHolder>(
        val adapter: StickyHeader.AbstractAdapter,
        val recyclerAdapter: RecyclerView.Adapter<VH>
    ) : StickyAdapter<VH>()

    fun isStickyHeader(childAdapterPosition: Int): Boolean = when (this) {
        is FullAdapter<VH> -> this.adapter!!.isStickyHeader(childAdapterPosition)
        is RecyclerAdapterAndAbstractAdapter<VH> -> this.adapter.isStickyHeader(childAdapterPosition)
    }

    fun getItemViewType(position: Int): Int = when (this) {
        is FullAdapter<VH> -> this.adapter!!.getItemViewType(position)
        is RecyclerAdapterAndAbstractAdapter<VH> -> this.recyclerAdapter.getItemViewType(position)
    }

    /**
     * In the paired variant, header views are built by the recycler adapter itself, so any
     * headerType passed here must be a type that adapter can create.
     */
    fun onCreateViewHolder(parent: RecyclerView, headerType: Int): VH = when (this) {
        is FullAdapter<VH> -> this.adapter!!.onCreateViewHolder(parent, headerType)
        is RecyclerAdapterAndAbstractAdapter<VH> -> this.recyclerAdapter.onCreateViewHolder(
            parent,
            headerType
        )
    }

    /**
     * Each when is exhaustive because the class is sealed, so adding a subclass forces every
     * method here to handle it.
     */
    fun onBindViewHolder(viewHolder: VH, headerPosition: Int) = when (this) {
        is FullAdapter<VH> -> this.adapter!!.onBindViewHolder(viewHolder, headerPosition)
        is RecyclerAdapterAndAbstractAdapter<VH> -> this.recyclerAdapter.onBindViewHolder(
            viewHolder,
            headerPosition
        )
    }
}
