/*
 * Shows a hint message row in a property list. bind accepts any entry model, ignores every type
 * except PropertiesListHintUiModel, and sets up the row's HintViewComponent through its builder
 * with the message and a style.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.HintOk
import com.zalsafen.lantevex.propertyCard.view.model.HintWarning
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesListHintUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertiesListHintItemBinding
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent

class PropertiesListHintViewHolder(
    private val binding: PropertiesListHintItemBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder {

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        (propertyViewModel as? PropertiesListHintUiModel)?.let { hintUiModel ->
            with(binding.hintMessage) {
                // The builder is created on the hint view from the binding, and the message is set
                // before a style is chosen.
                val builder = HintViewComponent.Builder(this)
                    .withMessage(hintUiModel.message)

                // The subtype picks the style: a HintOk calls showOk and a HintWarning calls
                // showWarning.
                when (hintUiModel) {
                    is HintOk -> builder.showOk()
                    is HintWarning -> builder.showWarning()
                }
            }
        }
    }
}
