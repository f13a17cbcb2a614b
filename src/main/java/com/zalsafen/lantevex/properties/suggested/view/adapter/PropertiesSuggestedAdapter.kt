/*
 * Adapter for a suggested-properties list that holds property cards plus a header row. Each entry
 * is mapped to type 1 or 3, which selects both the inflated layout and the holder. Entries sit in
 * one mutable list that addAll appends to and clear empties, and neither notifies the adapter.
 * Binding casts each holder to PropertyEntryViewHolder and passes the shared card delegate, while
 * getItem gives typed access to card positions.
 */
package com.zalsafen.lantevex.properties.suggested.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvoria.lantevex.v5.properties.suggested.view.model.SuggestedPropertyHeaderViewModel
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyCardViewHolder
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class PropertiesSuggestedAdapter(
    private val imageLoader: ImageLoader,
    private val cardBaseDelegate: CardBaseDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val entries = mutableListOf<PropertyEntryViewModel>()

    /**
     * Cards map to 1 and the suggestion header to 3; any other entry yields -1, for which no
     * layout or holder is mapped.
     */
    override fun getItemViewType(position: Int): Int = when (entries[position]) {
        is ItemViewModel.Property -> 1
        is SuggestedPropertyHeaderViewModel -> 3
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = getViewByType(viewType)
            .let {
                LayoutInflater.from(parent.context)
                    .inflate(it, parent, false)
            }
        return when (viewType) {
            // Only the card holder needs the image loader; the header holder shows text and a
            // button.
            1 -> PropertyCardViewHolder(view, imageLoader)
            3 -> HeaderSuggestedAdsHolder(view)
            else -> error("No view for type $viewType")
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as PropertyEntryViewHolder).bind(entries[position], cardBaseDelegate)

    override fun getItemCount(): Int = entries.size

    /**
     * Casts without checking, so a header position throws ClassCastException.
     */
    fun getItem(position: Int): ItemViewModel.Property =
        (entries[position] as ItemViewModel.Property)

    /**
     * Appends without notifying the adapter, so the caller must signal the change.
     */
    fun addAll(listProperties: List<PropertyEntryViewModel>) {
        entries.addAll(listProperties)
    }

    fun clear() {
        entries.clear()
    }

    private fun getViewByType(viewType: Int): Int {
        return when (viewType) {
            1 -> PropertyCardViewHolder.viewResource
            3 -> HeaderSuggestedAdsHolder.viewResource
            else -> -1
        }
    }

}
