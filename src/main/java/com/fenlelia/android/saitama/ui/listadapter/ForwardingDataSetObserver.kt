/*
 * Relays change events from an observed adapter to the adapter passed in, translating positions
 * through listedPositionsAdapter.getPositionInWrappedAdapter. Range events map both the start and
 * the end (start plus itemCount) and send their difference as the count. The forwarded count
 * therefore follows the mapping rather than itemCount. Whole-set changes and moves become
 * notifyDataSetChanged.
 */
package com.fenlelia.android.saitama.ui.listadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Enables the child adapter to notify the change on its data to the parent adapter.
 */
class ForwardingDataSetObserver(
    private val adapter: RecyclerView.Adapter<*>,
    private val listedPositionsAdapter: ListedPositionsAdapter
) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // Example: if position 2 maps to 5 and the end, 2 + 3 = 5, maps to 9, the adapter is told
        // that 4 items changed from position 5.
        val positionStartInWrappedAdapter = listedPositionsAdapter.getPositionInWrappedAdapter(positionStart)
        val positionEndInWrappedAdapter = listedPositionsAdapter.getPositionInWrappedAdapter(positionStart + itemCount)

        adapter.notifyItemRangeChanged(positionStartInWrappedAdapter, positionEndInWrappedAdapter - positionStartInWrappedAdapter)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val positionStartInWrappedAdapter = listedPositionsAdapter.getPositionInWrappedAdapter(positionStart)
        val positionEndInWrappedAdapter = listedPositionsAdapter.getPositionInWrappedAdapter(positionStart + itemCount)

        adapter.notifyItemRangeInserted(positionStartInWrappedAdapter, positionEndInWrappedAdapter - positionStartInWrappedAdapter)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        val positionStartInWrappedAdapter = listedPositionsAdapter.getPositionInWrappedAdapter(positionStart)
        val positionEndInWrappedAdapter = listedPositionsAdapter.getPositionInWrappedAdapter(positionStart + itemCount)

        adapter.notifyItemRangeRemoved(positionStartInWrappedAdapter, positionEndInWrappedAdapter - positionStartInWrappedAdapter)
    }

    /**
     * The moved positions are not translated. The whole set is refreshed instead.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        adapter.notifyDataSetChanged()
    }
}
