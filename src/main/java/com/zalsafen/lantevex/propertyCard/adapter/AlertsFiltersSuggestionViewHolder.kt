/*
 * A list row that shows a warning advice card suggesting that filters be added to an alert. bind
 * accepts any entry model but renders only the filters suggestion model. render then either
 * configures every part of the card or just hides it. The card's button reports back through
 * CardBaseDelegate.onApplyFiltersToAlert, so the list's owner decides what happens next.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.propertycard_ui.databinding.AlertsFiltersSuggestionItemBinding
import com.zalsafen.lantevex.uikit.AdviceCardComponent

class AlertsFiltersSuggestionViewHolder(
    private val binding: AlertsFiltersSuggestionItemBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder {

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Any other model type leaves the row exactly as it was last rendered.
        if (propertyViewModel is AlertsFiltersSuggestionUiModel) {
            render(
                model = propertyViewModel,
                cardBaseDelegate = cardBaseDelegate
            )
        }
    }

    private fun render(
        model: AlertsFiltersSuggestionUiModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        // Recycled holders may carry earlier state, so the visible branch sets badge, style,
        // title, subtitle, button text and click listener on every bind.
        if (model.isVisible) {
            binding.alertsFiltersSuggestionCard.isVisible = true
            binding.alertsFiltersSuggestionCard.showTopBadge = false

            binding.alertsFiltersSuggestionCard.setCardStyle(
                style = AdviceCardComponent.Style.Warning
            )

            binding.alertsFiltersSuggestionCard.hideTitle()

            // Lifts the line limit so the suggestion text is not cut off.
            binding.alertsFiltersSuggestionCard.removeSubtitleMaxLines()

            binding.alertsFiltersSuggestionCard.setSubtitleText(
                resourceId = R.string.demands_add_filters_banner_text
            )

            binding.alertsFiltersSuggestionCard.buttonText = context.getString(R.string.demands_add_filters_button)

            // The listener is replaced on each bind, so clicks always reach the delegate from the
            // latest bind.
            binding.alertsFiltersSuggestionCard.setOnButtonClick {
                cardBaseDelegate.onApplyFiltersToAlert()
            }
        } else {
            binding.alertsFiltersSuggestionCard.isVisible = false
        }
    }
}
