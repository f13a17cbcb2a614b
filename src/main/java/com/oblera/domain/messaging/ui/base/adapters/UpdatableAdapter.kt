/*
 * Keeps a mutable list of items behind a RecyclerView adapter and sends a matching notify call for
 * each edit. appendOrUpdate, prependOrUpdate, update and delete find entries by equality through
 * indexOf, then replace, move or remove the entry equal to the one passed in. syncList replaces
 * the whole list at once: it sends a DiffUtil result to a list-update callback, then swaps in the
 * new items.
 */
package com.oblera.domain.messaging.ui.base.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.oblera.domain.messaging.ui.conversation.AdapterDiffCallback
import com.oblera.domain.messaging.ui.utils.Diff
import com.oblera.domain.messaging.utils.isNotNull
import timber.log.Timber

abstract class UpdatableAdapter<HOLDER : RecyclerView.ViewHolder, ITEM_TYPE : Diff<ITEM_TYPE>> :
    RecyclerView.Adapter<HOLDER> {

    /**
     * Backing list. items returns this same list typed as read-only, so callers see later edits.
     */
    private val itemList: MutableList<ITEM_TYPE> = mutableListOf()
    val items: List<ITEM_TYPE>
        get() = itemList

    /**
     * Merges consecutive diff operations into fewer adapter notify calls. It is created the first
     * time syncList uses it.
     */
    private val defaultCallback by lazy { BatchingListUpdateCallback(AdapterListUpdateCallback(this)) }

    constructor() : super()

    protected constructor(items: List<ITEM_TYPE>) : super() {
        this.itemList.addAll(items)
    }

    fun appendOrUpdate(itemsLocal: List<ITEM_TYPE>) {
        itemsLocal.forEach {
            appendOrUpdate(it)
        }
    }

    /**
     * Example: with [A, B], passing B2 equal to B replaces index 1 and notifies a change at 1.
     * Passing C appends it and notifies an insertion at 2.
     */
    fun appendOrUpdate(item: ITEM_TYPE) {
        val currentIndex = itemList.indexOf(item)
        if (currentIndex >= 0) {
            itemList[currentIndex] = item
            if (hasObservers()) {
                notifyItemChanged(currentIndex)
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

    open fun prependOrUpdate(itemsLocal: List<ITEM_TYPE>) {
        // Each item goes to its index in the input, so [X, Y] ends up as the first two entries in
        // that order.
        itemsLocal.forEachIndexed { index, item -> prependOrUpdate(item, index) }
    }

    open fun prependOrUpdate(item: ITEM_TYPE) = prependOrUpdate(item, 0)

    // Moves or inserts the item at endPosition, or at the end if the list is shorter.
    private fun prependOrUpdate(item: ITEM_TYPE, endPosition: Int) {
        // Example: with [A, B, C] and C at 0, index 2 is removed and C is inserted at 0, giving
        // [C, A, B] and a move from 2 to 0. With [A, B] and A at 5, the target is clamped, giving
        // [B, A] and a move from 0 to 1.
        val currentIndex = itemList.indexOf(item)
        if (currentIndex == endPosition) {
            itemList[currentIndex] = item
            notifyItemChanged(endPosition)
        } else if (currentIndex >= 0) {
            itemList.removeAt(currentIndex)
            if (itemList.size > endPosition) {
                itemList.add(endPosition, item)
            } else {
                itemList.add(item)
            }
            notifyItemMoved(currentIndex, minOf(endPosition, itemList.size - 1))
            notifyItemChanged(minOf(endPosition, itemList.size - 1))
        } else {
            if (itemList.size > endPosition) {
                itemList.add(endPosition, item)
            } else {
                itemList.add(item)
            }
            if (hasObservers()) {
                notifyItemChanged(endPosition)
                notifyItemInserted(endPosition)
            }
        }
    }

    fun update(item: ITEM_TYPE) {
        val currentIndex = itemList.indexOf(item)
        if (currentIndex >= 0) {
            itemList[currentIndex] = item
            if (hasObservers()) {
                notifyItemChanged(currentIndex)
            }
        }
    }

    fun delete(item: ITEM_TYPE) {
        // Walks backwards so a removal does not shift indices not yet checked. Every equal entry
        // is removed, each with its own notification.
        for (i in itemList.indices.reversed()) {
            if (itemList[i] == item) {
                itemList.removeAt(i)
                if (hasObservers()) {
                    notifyItemRemoved(i)
                }
            }
        }
    }

    /**
     * An index at or past the end gives null. A negative index is not checked here.
     */
    protected open operator fun get(index: Int) =
        if (index < itemList.size) {
            itemList[index]
        } else {
            null
        }

    override fun getItemCount() = itemList.size

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        itemList.clear()
        notifyDataSetChanged()
    }

    @JvmOverloads
    open fun syncList(
        updatedValues: UpdatedValues<ITEM_TYPE>,
        callback: ListUpdateCallback = defaultCallback
    ) {
        // Without a diff result the call does nothing, so both the list and the view stay as they
        // were.
        if (updatedValues.hasDiffResult) {
            updatedValues.diffResult?.dispatchUpdatesTo(callback)
            itemList.clear()
            itemList.addAll(updatedValues.items)
        }
    }

    fun syncList(newList: List<ITEM_TYPE>) {
        // The diff is computed on the calling thread, comparing the current backing list with
        // newList.
        syncList(
            UpdatedValues(
                newList,
                DiffUtil.calculateDiff(AdapterDiffCallback(itemList, newList))
            )
        )
    }

    fun scrollToFirstPositionIfFirstItemIsVisible(layoutManager: LinearLayoutManager) {
        // Scrolls only when position 0 is already the first visible item, even if it is only
        // partly shown. Otherwise the scroll position is kept.
        if (
            layoutManager.isNotNull()
            && layoutManager.findFirstVisibleItemPosition() == 0
        ) {
            layoutManager.scrollToPosition(0)
        }
    }
}
