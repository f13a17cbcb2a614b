/*
 * Binds one saved demand to a list-row layout and reports taps back by row position. The bind
 * method fills the match badge, the title and the description, sets the frequency section, and
 * wires three buttons to the DemandListener. Holders are built through inflate and then reused by
 * RecyclerView. Because of that reuse, every visibility and listener is set again on each bind.
 */
package com.zalsafen.lantevex.demands.view.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.utils.extensions.getContext
import com.zalsafen.lantevex.demands.view.model.DemandViewModel
import com.zalsafen.lantevex.savedsearch.R
import com.zalsafen.lantevex.savedsearch.databinding.ViewAlertItemBinding

class DemandViewHolder(
    private val binding: ViewAlertItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DemandViewModel, listener: DemandListener) {
        with(binding) {
            // The badge is hidden at zero matches, but its text is still set below.
            badge.visibility = if (item.newMatches == 0) GONE else VISIBLE
            // The count is passed both as the plural selector and as the format argument, so 3 new
            // matches picks the plural form and fills in 3.
            badge.text = getContext().resources.getQuantityString(
                R.plurals.demands_match_count,
                item.newMatches,
                item.newMatches
            )
            title.text = item.newTitle
            description.text = item.description
            (showPropertiesButton as Button).setOnClickListener {
                // adapterPosition is read when the click happens, not at bind, so it gives the
                // row's current position even after items move.
                listener.onDemandClicked(adapterPosition)
            }
            (deleteButton as Button).setOnClickListener {
                listener.onDeleteDemandClicked(adapterPosition)
            }
            // The null branch must reset the section to GONE because a recycled holder may still
            // show a frequency from an earlier item.
            item.frequency?.let { frequency ->
                sectionFrequency.visibility = VISIBLE
                textFrequency.text = frequency.description
                buttonConfigureFrequency.setOnClickListener {
                    listener.onConfigureFrequencyClicked(adapterPosition)
                }
            } ?: run {
                sectionFrequency.visibility = GONE
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): DemandViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding = ViewAlertItemBinding.inflate(layoutInflater, parent, false)
            return DemandViewHolder(binding)
        }
    }
}
