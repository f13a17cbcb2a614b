/*
 * Base RecyclerView adapter that owns one StickyHeader helper and registers itself with it at
 * construction when enable is true. It forwards the attach and detach of each RecyclerView to that
 * helper.
 */
package com.zalsafen.lantevex.stickyheader

import androidx.recyclerview.widget.RecyclerView

abstract class StickyRecyclerAdapter<VM : RecyclerView.ViewHolder>(enable: Boolean) :
    RecyclerView.Adapter<VM>(), StickyHeader.AbstractAdapter {

    private val stickyHeader = StickyHeader()

    init {
        // The attach and detach forwarding below runs whether or not enable was true; only this
        // registration depends on it.
        if (enable) {
            stickyHeader.withAbstractAdapter(this, this)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        stickyHeader.attachTo(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        stickyHeader.detachFrom(recyclerView)
    }
}
