/*
 * RecyclerView adapter that shows one row per recent suggestion and reports taps to the listener
 * passed to its constructor. Each holder inflates its own row binding, and each bind wires the
 * click to the item being bound.
 */
package com.zalsafen.lantevex.suggest.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.suggest.databinding.RowSuggestLatestSearchItemUikitBinding
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

class LatestSuggestionsUikitAdapter(private val listener: (SuggestItemViewModel) -> Unit) : RecyclerView.Adapter<LatestSuggestionsUikitAdapter.ViewHolder>() {

    /**
     * Outside code cannot replace this list, so any change to the contents happens on this same
     * instance.
     */
    var items: MutableList<SuggestItemViewModel> = ArrayList()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder.inflate(parent)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    class ViewHolder(private val binding: RowSuggestLatestSearchItemUikitBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun inflate(parent: ViewGroup) = ViewHolder(
                    RowSuggestLatestSearchItemUikitBinding.inflate(LayoutInflater.from(parent.context), parent,
                            false))
        }

        fun bind(item: SuggestItemViewModel, listener: (SuggestItemViewModel) -> Unit) {
            // The click listener is set again on every bind, so a recycled holder reports the item
            // most recently bound to it, not an earlier one.
            itemView.setOnClickListener { listener(item) }
            // The row shows the suggest text of the item's domain model.
            binding.suggestLastSearchItemLocation.text = item.domainModel.suggest
        }
    }
}
