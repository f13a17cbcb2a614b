/*
 * Shows a nullable list of strings in a RecyclerView, with one inflated TextView row per entry,
 * and reports taps to the given listener by adapter position. Each view holder gets the listener
 * and sets itself as its row's click handler, so the position is read when the tap happens.
 */
package com.fenlelia.leku

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class LocationSearchAdapter(
    private val locations: List<String>?,
    private val clickListener: SearchItemClickListener
) : RecyclerView.Adapter<LocationSearchAdapter.SearchViewHolder>() {

    interface SearchItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SearchViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.leku_search_list_item, parent, false) as TextView,
            clickListener
        )

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        if (locations != null && locations.isNotEmpty()) {
            holder.textView?.text = locations[position]
        }
    }

    /**
     * A null list counts as zero rows, so the adapter then binds no rows.
     */
    override fun getItemCount() = locations?.size ?: 0

    class SearchViewHolder(val textView: TextView, private val clickListener: SearchItemClickListener) :
        RecyclerView.ViewHolder(textView), View.OnClickListener {

        init {
            textView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // If the row is no longer bound, adapterPosition is RecyclerView.NO_POSITION (-1), and
            // that value is passed on as is.
            clickListener.onItemClick(adapterPosition)
        }
    }
}
