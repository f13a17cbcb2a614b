/*
 * A list row that renders an alerts frequency card from its ui model. The badge, title, subtitle
 * and button text come from the model, while the icon is fixed. Models of any other type are
 * ignored. The button forwards to CardBaseDelegate.onConfigureFrequencyPressed.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFrequencyListItemUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.propertycard_ui.databinding.AlertsFrequencyListItemBinding

class AlertsFrequencyListItemViewHolder(
    private val binding: AlertsFrequencyListItemBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder {

    companion object {
        @LayoutRes
        private val viewResource = R.layout.alerts_frequency_list_item
    }

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Returns without touching the views, so a mismatched model keeps the previous content.
        if (propertyViewModel !is AlertsFrequencyListItemUiModel) return
        render(
            model = propertyViewModel,
            cardBaseDelegate = cardBaseDelegate
        )
    }

    private fun render(
        model: AlertsFrequencyListItemUiModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // The badge shows only when topBadge is non-null. Its text is set only in that case, so a
        // hidden badge keeps its old text.
        binding.alertsFrequencyCard.showTopBadge = model.topBadge != null

        model.topBadge?.let { topBadge ->
            binding.alertsFrequencyCard.setTopBadgeText(
                text = topBadge.text
            )
        }

        binding.alertsFrequencyCard.title = model.title

        binding.alertsFrequencyCard.subtitle = model.subtitle

        binding.alertsFrequencyCard.buttonText = model.button.text

        // Reset on every bind so a recycled row calls the current delegate.
        binding.alertsFrequencyCard.setOnButtonClick {
            cardBaseDelegate.onConfigureFrequencyPressed()
        }

        // Always the same drawable, whatever the model holds.
        binding.alertsFrequencyCard.setIconResource(
            resourceId = com.zalsafen.lantevex.baseui.R.drawable.ic_alerts_frequency
        )
    }
}
