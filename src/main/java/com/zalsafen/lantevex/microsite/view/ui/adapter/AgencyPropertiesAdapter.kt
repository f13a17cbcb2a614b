/*
 * Feeds a RecyclerView with a mixed list of property cards and an agency header row. Each entry's
 * runtime type is mapped to a numeric view type, which then picks both the layout to inflate and
 * the holder to build. Entries live in one mutable list that addAll fills and clear empties, and
 * neither notifies the adapter. Binding casts every holder to PropertyEntryViewHolder and passes
 * it the shared card delegate.
 */
package com.zalsafen.lantevex.microsite.view.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.microsite.view.model.AgencyViewModel
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyCardViewHolder
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class AgencyPropertiesAdapter(
    private val imageLoader: ImageLoader,
    private val cardBaseDelegate: CardBaseDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val entries = mutableListOf<PropertyEntryViewModel>()

    override fun getItemViewType(position: Int): Int = getType(entries[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = create(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as PropertyEntryViewHolder).bind(entries[position], cardBaseDelegate)

    override fun getItemCount(): Int = entries.size

    /**
     * Appends after the existing entries without notifying the adapter, so the caller must signal
     * the change for the list to redraw.
     */
    fun addAll(listProperties: List<PropertyEntryViewModel>) {
        entries.addAll(listProperties)
    }

    fun clear() {
        entries.clear()
    }

    /**
     * Type 1 is a property card and 2 the agency header; any other entry yields -1, for which no
     * layout or holder is mapped.
     */
    private fun getType(it: PropertyEntryViewModel): Int = when (it) {
        is ItemViewModel.Property -> 1
        is AgencyViewModel -> 2
        else -> -1
    }

    /**
     * The layout and the holder are both chosen from the same type number, so the two tables must
     * stay in step. The view is inflated with attachToRoot false because RecyclerView attaches
     * item views itself.
     */
    fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = getViewByType(viewType)
            .let {
                LayoutInflater.from(parent.context)
                    .inflate(it, parent, false)
            }
        return when (viewType) {
            1 -> PropertyCardViewHolder(view, imageLoader)
            2 -> HeaderAgencyHolder(view, imageLoader)
            else -> error("No view for type $viewType")
        }
    }

    private fun getViewByType(viewType: Int): Int {
        return when (viewType) {
            1 -> PropertyCardViewHolder.viewResource
            2 -> HeaderAgencyHolder.viewResource
            else -> -1
        }
    }
}
