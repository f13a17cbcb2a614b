/*
 * Binds a list of adjacent zones to rows in a RecyclerView, each showing the zone name and
 * reporting taps. The adapter reads items and listenerOnClick when a row is bound; the view holder
 * inflates its own binding and sets the row click handler.
 */
package com.zalsafen.lantevex.demands.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.demands.view.model.AdjacentLocationViewModel
import com.zalsafen.lantevex.properties.databinding.ItemAdjacentZoneBinding

class AdjacentZonesAdapter : RecyclerView.Adapter<AdjacentZonesAdapter.AdjacentZonesViewHolder>() {

    /**
     * Exposed as a read-only List though backed by an ArrayList; the row count and bound rows come
     * straight from it.
     */
    val items: List<AdjacentLocationViewModel> = ArrayList()

    /**
     * Defaults to a no-op, so taps do nothing until a caller assigns a handler.
     */
    var listenerOnClick: (AdjacentLocationViewModel) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjacentZonesViewHolder {
        return AdjacentZonesViewHolder.inflate(parent)
    }

    override fun onBindViewHolder(holder: AdjacentZonesViewHolder, position: Int) {
        // The listener is read at bind time, so replacing listenerOnClick affects only rows bound
        // after the change.
        holder.bind(items[position], listenerOnClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class AdjacentZonesViewHolder(
        private val binding: ItemAdjacentZoneBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            adjacentZoneItem: AdjacentLocationViewModel,
            listenerOnClick: (AdjacentLocationViewModel) -> Unit
        ) {
            binding.adjacentZoneName.text = adjacentZoneItem.name
            // Set on every bind, which replaces the previous row's handler when a view is
            // recycled.
            itemView.setOnClickListener {
                listenerOnClick(
                    adjacentZoneItem
                )
            }
        }

        companion object {

            fun inflate(parent: ViewGroup): AdjacentZonesViewHolder {
                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding = ItemAdjacentZoneBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return AdjacentZonesViewHolder(
                    binding
                )
            }
        }
    }
}
