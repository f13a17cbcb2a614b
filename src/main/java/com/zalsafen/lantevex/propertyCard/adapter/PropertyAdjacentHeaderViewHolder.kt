/*
 * Fills a header row in a property list by copying the title of a PropertyAdjacentHeaderUiModel
 * into the row's title view. Other entry models are ignored.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.PropertyAdjacentHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.RowAdjacentPropertiesHeaderBinding

class PropertyAdjacentHeaderViewHolder(
    private val binding: RowAdjacentPropertiesHeaderBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder {

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        (propertyViewModel as? PropertyAdjacentHeaderUiModel)?.let {
            // A model of any other type makes no setText call, so a recycled row keeps its
            // previous title.
            binding.adjacentPropertyHeaderTitle.setText(it.title)
        }
    }
}
