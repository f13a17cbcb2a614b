/*
 * Wraps the inflated suggested-ads header layout as a card-list row; the layout alone decides what
 * it shows.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.RowSuggestedadsHeaderBinding

internal class HeaderSuggestedAdsHolder(
    binding: RowSuggestedadsHeaderBinding
) : RecyclerView.ViewHolder(binding.root),
    PropertyEntryViewHolder {

    /**
     * Ignores both arguments, so the header never changes from one bind to the next.
     */
    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
    }
}
