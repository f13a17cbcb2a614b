/*
 * Turns a list of discarded-property entries into header and property rows for a RecyclerView.
 * Each entry's runtime type picks an enum view type, which chooses the binding to inflate and the
 * holder to build, and binding casts the entry back to its model. Binding a property row records
 * its position by property id, which remove later uses to delete the row; updateHeader replaces
 * the first entry.
 */
package com.pelvoria.lantevex.v5.discard.get.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvoria.lantevex.databinding.DiscardPropertyViewHeaderBinding
import com.pelvoria.lantevex.databinding.DiscardedPropertyViewBinding
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedHeaderViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedPropertyViewModel
import com.pelvoria.lantevex.v5.discard.get.view.model.DiscardedViewModel
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader

class GetDiscardedPropertiesAdapter(
    private val imageLoader: ImageLoader
) : RecyclerView.Adapter<DiscardedViewHolder>() {

    enum class DiscardedItemType {
        DiscardedProperty,
        DiscardedHeader;

        /**
         * View type ints are the enum ordinals, so they follow declaration order; fromViewType
         * maps them back and throws on any other value.
         */
        val viewType: Int
            get() = ordinal

        companion object {
            fun fromViewType(viewType: Int): DiscardedItemType {
                return values().firstOrNull { it.viewType == viewType }
                    ?: throw IllegalStateException("No view for type $viewType")
            }
        }
    }

    /**
     * Assigning a new list does not notify the RecyclerView, so callers must trigger a refresh
     * themselves.
     */
    var items: MutableList<DiscardedViewModel> = mutableListOf()
    /**
     * Read at each property bind, so a listener set after rows are bound reaches them only when
     * they rebind.
     */
    var listener: (DiscardedPropertyViewModel) -> (Unit) = {}

    // Last bound adapter position of each property, by property id
    private val propertiesId = hashMapOf<String, Int>()

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is DiscardedHeaderViewModel -> DiscardedItemType.DiscardedHeader
            is DiscardedPropertyViewModel -> DiscardedItemType.DiscardedProperty
        }.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscardedViewHolder {
        return when (DiscardedItemType.fromViewType(viewType)) {
            DiscardedItemType.DiscardedProperty -> {
                val view = DiscardedPropertyViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                GetDiscardedPropertyViewHolder(view, imageLoader)
            }

            DiscardedItemType.DiscardedHeader -> {
                val view = DiscardPropertyViewHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DiscardedHeaderViewHolder(view)
            }
        }

    }

    override fun onBindViewHolder(holder: DiscardedViewHolder, position: Int) {
        // The casts below hold because getItemViewType chose this holder's type from the same
        // entry.
        when (holder) {
            is DiscardedHeaderViewHolder -> {
                val discardedHeader = items[position] as DiscardedHeaderViewModel
                holder.bind(discardedHeader)
            }

            is GetDiscardedPropertyViewHolder -> {
                val discardedProperty = (items[position] as DiscardedPropertyViewModel)
                propertiesId[discardedProperty.propertyKey.propertyId] = position
                holder.bind(discardedProperty, listener)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the row by the position recorded at its last bind; an id never bound is ignored.
     */
    fun remove(propertyId: String) {
        if (propertiesId.containsKey(propertyId)) {
            val index = propertiesId[propertyId]
            if (index != null) {
                items.removeAt(index)
                propertiesId.remove(propertyId)
                notifyItemRemoved(index)
                // Rebinds rows from index onward so their recorded positions are refreshed;
                // removing index 2 of 5 entries gives notifyItemRemoved(2) and then
                // notifyItemRangeChanged(2, 4).
                notifyItemRangeChanged(index, items.size)
            }
        }
    }

    /**
     * Assumes the header is entry 0; setting index 0 of an empty list throws.
     */
    fun updateHeader(discardedHeaderViewModel: DiscardedHeaderViewModel) {
        items[0] = discardedHeaderViewModel
        notifyItemChanged(0)
    }

}
