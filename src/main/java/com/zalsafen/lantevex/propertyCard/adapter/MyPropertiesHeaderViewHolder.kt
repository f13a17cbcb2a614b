/*
 * Fills in the title of the user header in the my-properties list. As a subclass of the sealed
 * MyPropertiesViewHolder, it inherits that base's RecyclerView and PropertyEntryViewHolder
 * contract.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.RowMyPropertiesUserHeaderBinding

class MyPropertiesHeaderViewHolder(private val binding: RowMyPropertiesUserHeaderBinding) :
    MyPropertiesViewHolder(binding.root) {

    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        // Other entry types return early and leave the title unchanged.
        val model = propertyViewModel as? MyPropertiesHeaderUiModel ?: return
        binding.discardPropertyHeaderTitle.text = model.title
    }
}
