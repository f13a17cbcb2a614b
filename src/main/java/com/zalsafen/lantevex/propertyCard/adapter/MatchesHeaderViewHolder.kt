/*
 * Shows the title and subtitle of a matches header row. bind filters out every other entry type
 * and hands a matching model to render, which writes both texts. The card delegate is not used.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.MatchesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.MatchesHeaderBinding

class MatchesHeaderViewHolder(
    private val binding: MatchesHeaderBinding,
) : RecyclerView.ViewHolder(binding.root),
    PropertyEntryViewHolder {

    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        // A non-matching entry returns without touching the views, so they keep their previous
        // text.
        if (propertyViewModel !is MatchesHeaderUiModel) {
            return
        }

        render(propertyViewModel)
    }

    private fun render(matchHeader: MatchesHeaderUiModel) {
        with(binding) {
            propertyCardHeaderTitle.text = matchHeader.title
            propertyCardHeaderSubTitle.text = matchHeader.subtitle
        }
    }
}
