/*
 * Renders a hint row saying that demand is unavailable. It picks singular or plural wording from
 * the bound model and shows it as an info hint through the HintViewComponent builder.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.DemandNotAvailableHint
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.propertycard_ui.databinding.RowDemandNotAvailableBinding
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent

class DemandNotAvailableViewHolder(
    private val binding: RowDemandNotAvailableBinding,
) : RecyclerView.ViewHolder(binding.root),
    PropertyEntryViewHolder {

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Entries of any other type return early, so the view keeps whatever message it showed
        // before it was recycled.
        val model = propertyViewModel as? DemandNotAvailableHint ?: return

        val listPropertiesDemandNotAvailableHint: HintViewComponent = binding.listPropertiesDemandNotAvailableHint
        HintViewComponent.Builder(listPropertiesDemandNotAvailableHint)
            .withMessage(
                if (model.pushContainsOnlyOneProperty) {
                    R.string.demand_not_available_property_hint
                } else {
                    R.string.demand_not_available_properties_hint
                }
            ).showInfo()
    }
}
