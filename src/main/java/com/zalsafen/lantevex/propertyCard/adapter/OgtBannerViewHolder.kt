/*
 * Binds the banner row of the list and routes its two buttons to the card delegate. Only an
 * OgtBanner model is bound, and any other entry model leaves the row's views unchanged.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.OgtBanner
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.ListOgtAvailableBinding

internal class OgtBannerViewHolder(
    private val binding: ListOgtAvailableBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder {

    override fun bind(
        propertyViewModel: PropertyEntryViewModel,
        cardBaseDelegate: CardBaseDelegate
    ) {
        if (propertyViewModel is OgtBanner) {
            // Resets the checkbox on each bind so a recycled row does not keep an earlier tick.
            binding.checkDontShowAgain.isChecked = false

            binding.buttonNoThanks.setOnClickListener {
                // The checkbox is read when the button is clicked, not at bind time, so the latest
                // choice is passed.
                cardBaseDelegate.onOgtNoThanksPressed(binding.checkDontShowAgain.isChecked)
            }

            binding.buttonOrderResults.setOnClickListener {
                cardBaseDelegate.onOrderByOgtPressed()
            }
        }

    }
}
