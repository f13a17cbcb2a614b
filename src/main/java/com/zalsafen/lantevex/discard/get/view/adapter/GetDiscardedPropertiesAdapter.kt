/*
 * Feeds a RecyclerView a mixed list made of a header row and discarded-property rows, and picks a
 * layout for each item type. Items map to view-type integers through DiscardedItemType, and
 * onCreateViewHolder turns those integers back into inflated bindings. When a property row is
 * bound, the adapter records its position under its property id. remove later uses that record to
 * drop the row, and updateHeader swaps the first item in place.
 */
package com.zalsafen.lantevex.discard.get.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.discard.get.view.model.DiscardedHeaderViewModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyViewModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedViewModel
import com.zalsafen.lantevex.discard.ui.databinding.DiscardPropertyViewHeaderBinding
import com.zalsafen.lantevex.discard.ui.databinding.DiscardedPropertyViewBinding

class GetDiscardedPropertiesAdapter(
    private val imageLoader: ImageLoader
) : RecyclerView.Adapter<DiscardedViewHolder>() {

    enum class DiscardedItemType {
        DiscardedProperty,
        DiscardedHeader;

        // The view type is the enum's position in the declaration
        val viewType: Int
            get() = ordinal

        companion object {
            /**
             * Reverses viewType: 0 gives DiscardedProperty and 1 gives DiscardedHeader. Any
             * integer with no matching ordinal throws IllegalStateException.
             */
            fun fromViewType(viewType: Int) = values().firstOrNull { it.viewType == viewType }
                ?: throw IllegalStateException("No view for type $viewType")
        }
    }

    /**
     * Assigning or mutating this list does not notify the adapter; only remove and updateHeader
     * send change events.
     */
    var items: MutableList<DiscardedViewModel> = mutableListOf()
    /**
     * Called with the row's view model when its delete action fires; it does nothing by default.
     */
    var listener: ((DiscardedPropertyViewModel) -> Unit) = {}
    /**
     * Maps each property id to the position where that row was last bound, so only rows that have
     * been bound have an entry.
     */
    private val propertiesId = hashMapOf<String, Int>()

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it covers every DiscardedViewModel subtype. A header
        // maps to 1 and a property to 0.
        return when (items[position]) {
            is DiscardedHeaderViewModel -> DiscardedItemType.DiscardedHeader
            is DiscardedPropertyViewModel -> DiscardedItemType.DiscardedProperty
        }.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscardedViewHolder {
        return when (DiscardedItemType.fromViewType(viewType)) {
            DiscardedItemType.DiscardedProperty -> GetDiscardedPropertyViewHolder(
                DiscardedPropertyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            DiscardedItemType.DiscardedHeader -> DiscardedHeaderViewHolder(
                DiscardPropertyViewHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: DiscardedViewHolder, position: Int) {
        when (holder) {
            is DiscardedHeaderViewHolder -> holder.bind(items[position] as DiscardedHeaderViewModel)
            is GetDiscardedPropertyViewHolder -> {
                val discardedPropertyViewModel = items[position] as DiscardedPropertyViewModel
                // Recorded on every bind so that remove can find the row by id without searching
                // items.
                propertiesId[discardedPropertyViewModel.propertyKey.propertyId] = position
                holder.bind(discardedPropertyViewModel, listener)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * An id with no recorded position is ignored. Otherwise the item at that position is removed
     * and its entry dropped. Rows from that index on are then rebound, which rewrites their
     * positions in propertiesId.
     */
    fun remove(propertyId: String) {
        if (propertiesId.containsKey(propertyId)) {
            propertiesId[propertyId]?.let { index ->
                items.removeAt(index)
                propertiesId.remove(propertyId)
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, items.size)
            }
        }
    }

    fun updateHeader(discardedHeaderViewModel: DiscardedHeaderViewModel) {
        // The header must sit at index 0; if items is empty, this assignment throws
        // IndexOutOfBoundsException.
        items[0] = discardedHeaderViewModel
        notifyItemChanged(0)
    }
}
