/*
 * Shows suggestion view models as one-text rows and hands the model of a tapped row to the
 * listener passed in. The owner fills the public items list, and rows are bound from it by
 * position. Edits appear only after the owner calls a RecyclerView notify method.
 */
package com.zalsafen.lantevex.suggest.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

class LatestSuggestionsAdapter(private val listener: (SuggestItemViewModel) -> Unit) : RecyclerView.Adapter<LatestSuggestionsAdapter.ViewHolder>() {

    val items = mutableListOf<SuggestItemViewModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.row_suggest_latest_search_item))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val txtSuggestLatestSearchItem: TextView by bindView(R.id.txtSuggestLatestSearchItem)

        /**
         * Sets the click listener again on each bind, because a recycled holder would otherwise
         * report the item it showed before.
         */
        fun bind(item: SuggestItemViewModel, listener: (SuggestItemViewModel) -> Unit) = with(itemView) {
            itemView.setOnClickListener { listener(item) }
            txtSuggestLatestSearchItem.text = item.domainModel.suggest
        }
    }
}
