/*
 * Displays latest-search rows in a RecyclerView, each inflated from one row layout and showing an
 * item's title and description. Tapping a row passes that row's view model to the listener given
 * to the constructor.
 */
package com.zalsafen.lantevex.searches.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.savedsearchui.R
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemViewModel

class DemandsLatestSearchesAdapter(
    private val listener: (SearchHistoryItemViewModel) -> Unit
) : RecyclerView.Adapter<DemandsLatestSearchesAdapter.ViewHolder>() {
    /**
     * Backing list for the adapter: the item count reads its size, and each bind position indexes
     * into it.
     */
    val items: MutableList<SearchHistoryItemViewModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        parent.inflate(R.layout.row_demands_latest_searches)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bind(items[position], listener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val locationTextView: TextView by bindView(R.id.txtDemandsLatestSearchItemLocation)

        private val descriptionTextView: TextView by bindView(R.id.txtDemandsLatestSearchItemDescription)

        fun bind(itemModel: SearchHistoryItemViewModel, listener: (SearchHistoryItemViewModel) -> Unit) {
            // The listener is set on every bind, so a recycled holder reports its current item
            // rather than one it showed earlier.
            itemView.setOnClickListener { listener(itemModel) }
            locationTextView.text = itemModel.title
            descriptionTextView.text = itemModel.description
        }

    }
}
