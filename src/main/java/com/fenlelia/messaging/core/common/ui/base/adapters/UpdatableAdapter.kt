/*
 * Keeps a RecyclerView adapter's backing list and its rows in step. Single-item calls locate
 * elements with indexOf, so matching follows the item type's equals, then edit the list and send
 * the matching notify call, mostly only while an observer is registered. syncList replaces the
 * whole list and replays a DiffUtil result, or refreshes everything when there is none.
 */
package com.fenlelia.messaging.core.common.ui.base.adapters

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.ui.AdapterDiffCallback

import timber.log.Timber

abstract class UpdatableAdapter<HOLDER : androidx.recyclerview.widget.RecyclerView.ViewHolder, ITEM_TYPE : com.fenlelia.messaging.core.common.ui.utils.Diff<ITEM_TYPE>> : androidx.recyclerview.widget.RecyclerView.Adapter<HOLDER> {
    /**
     * items exposes this same list rather than a copy, so callers see every later edit.
     */
    private val itemList = ArrayList<ITEM_TYPE>()
    val items: List<ITEM_TYPE>
        get() = itemList
    /**
     * Lazy because it wraps this adapter; it merges consecutive events of one kind before they
     * reach RecyclerView.
     */
    private val defaultCallback: androidx.recyclerview.widget.BatchingListUpdateCallback by lazy {
        BatchingListUpdateCallback(
            AdapterListUpdateCallback(this)
        )
    }

    protected constructor(items: List<ITEM_TYPE>) {
        itemList.addAll(items)
    }

    constructor() : super() {}

    fun appendOrUpdate(itemsLocal: List<ITEM_TYPE>) {
        for (i in itemsLocal.indices) {
            appendOrUpdate(itemsLocal[i])
        }
    }

    /**
     * An equal element is replaced at its index; anything else goes to the end.
     */
    fun appendOrUpdate(item: ITEM_TYPE) {
        val indexOf = itemList.indexOf(item)
        if (indexOf >= 0) {
            itemList[indexOf] = item
            if (hasObservers()) {
                notifyItemChanged(indexOf)
            }
        } else {
            itemList.add(item)
            if (hasObservers()) {
                notifyItemInserted(itemList.size - 1)
            } else {
                Timber.tag("MESSAGING_TAG").d("Not has observers")
            }
        }
    }

    /**
     * prepend element in specific position
     */

    open fun prependOrUpdate(itemsLocal: List<ITEM_TYPE>) {
        // Item i targets position i, so the batch lands at the front in order: [a,b] on [x,b]
        // inserts a at 0 giving [a,x,b], then moves b from 2 to 1 giving [a,b,x].
        for (i in itemsLocal.indices) {
            prependOrUpdate(itemsLocal[i],i)
        }
    }

    open fun prependOrUpdate(item: ITEM_TYPE) {
        prependOrUpdate(item = item, endPosition = 0)
    }

    /**
     * prepend element in specific position
     * @param item
     * @param endPosition if item is already into list will prepend into this position
     */

    private fun prependOrUpdate(item: ITEM_TYPE, endPosition: Int) {
        val indexOf = itemList.indexOf(item)
        if (indexOf == endPosition) {
            itemList[indexOf] = item
            notifyItemChanged(endPosition)
        } else if (indexOf >= 0) {
            itemList.removeAt(indexOf)
            // Past the shortened end the item is appended and the move target is clamped: [a,b]
            // with a at endPosition 5 becomes [b,a], reported as a move from 0 to 1.
            if (itemList.size>endPosition){
                itemList.add(endPosition,item)
            }else{
                itemList.add(item)
            }
            notifyItemMoved(indexOf, minOf(endPosition, itemList.size - 1))
            notifyItemChanged(minOf(endPosition, itemList.size - 1))
        } else {
            if (itemList.size>endPosition){
                itemList.add(endPosition,item)
            }else{
                itemList.add(item)
            }
            if (hasObservers()) {
                notifyItemChanged(endPosition)
                notifyItemInserted(endPosition)
            }
        }
    }

    fun update(item: ITEM_TYPE) {
        val indexOf = itemList.indexOf(item)
        if (indexOf >= 0) {
            itemList[indexOf] = item
            if (hasObservers()) {
                notifyItemChanged(indexOf)
            }
        }
    }

    fun delete(item: ITEM_TYPE) {
        // Removes only the first equal element; no match changes nothing.
        for (i in itemList.indices) {
            if (itemList[i] == item) {
                itemList.removeAt(i)
                if (hasObservers()) {
                    notifyItemRemoved(i)
                }
                return
            }
        }
    }

    protected open operator fun get(index: Int): ITEM_TYPE? {
        // Null for an index at or past the end instead of throwing.
        return if (index < itemList.size) itemList[index] else null
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }

    @JvmOverloads
    open fun syncList(
        updatedValues: UpdatedValues<ITEM_TYPE>,
        callback: androidx.recyclerview.widget.ListUpdateCallback = defaultCallback
    ) {
        // The list is replaced before dispatch so the adapter reports the new size when the
        // notifications arrive.
        itemList.clear()
        itemList.addAll(updatedValues.items)

        if (updatedValues.hasDiffResult) {
            updatedValues.diffResult?.dispatchUpdatesTo(callback)
        } else notifyDataSetChanged()
    }

    fun syncList(newList: List<ITEM_TYPE>) {
        // calculateDiff runs on the calling thread while the argument is built, before the other
        // overload clears itemList, so it compares the old contents with newList.
        syncList(
            UpdatedValues(
                newList,
                DiffUtil.calculateDiff(
                    AdapterDiffCallback(itemList, newList)
                )
            )
        )
    }

    fun scrollToFirstPositionIfFirstItemIsVisible(layoutManager: LinearLayoutManager) {
        if (isNotNull(layoutManager)) {
            // Only a user already at the top is moved, bringing rows inserted at 0 into view;
            // NO_POSITION leaves the scroll alone.
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                layoutManager.scrollToPosition(0)
            }
        }
    }
}
