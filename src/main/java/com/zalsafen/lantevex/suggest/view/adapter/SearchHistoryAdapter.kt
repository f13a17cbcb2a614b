/*
 * Lists search history entries as rows with a title and a description, and passes the model of a
 * tapped row to the listener given at construction. The owner writes the public items list
 * directly, and binding reads it by position. The owner must call a RecyclerView notify method
 * after each change.
 */
package com.zalsafen.lantevex.suggest.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.extensions.recycler.bindView
import com.zalsafen.lantevex.base.utils.extensions.inflate
import com.zalsafen.lantevex.searches.view.model.SearchHistoryItemUiModel
import com.zalsafen.lantevex.suggest.R

class SearchHistoryAdapter(private val listener: (SearchHistoryItemUiModel) -> Unit) : RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    val items = mutableListOf<SearchHistoryItemUiModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.row_search_history))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val txtLatestSearchItemLocation: TextView by bindView(R.id.txtLatestSearchItemLocation)
        private val txtLatestSearchItemDescription: TextView by bindView(R.id.txtLatestSearchItemDescription)

        /**
         * Replaces the click listener on each bind so that a recycled row reports its current
         * model. The title fills the location text view and the description fills the description
         * view.
         */
        fun bind(itemModel: SearchHistoryItemUiModel, listener: (SearchHistoryItemUiModel) -> Unit) = with(itemView) {
            itemView.setOnClickListener { listener(itemModel) }
            txtLatestSearchItemLocation.text = itemModel.title
            txtLatestSearchItemDescription.text = itemModel.description
        }
    }
}
