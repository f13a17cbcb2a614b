/*
 * Shows the auto-promotion ad row in a property list by hosting a Compose component inside the
 * view-binding root, wrapped in RETheme. The bound entry is never read, and the only interaction
 * is forwarded to the card delegate.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.components.AutoPromoAdComponent
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.AutoPromotionAdBinding

class AutoPromotionAdUiViewHolder(private val binding: AutoPromotionAdBinding) :
    RecyclerView.ViewHolder(binding.root),
    PropertyEntryViewHolder {

    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        binding.root.apply {
            // Content is set again on every bind, so a recycled holder always gets a click lambda
            // tied to the current cardBaseDelegate.
            setContent {
                RETheme {
                    AutoPromoAdComponent(
                        onClickButton = { cardBaseDelegate.onAutoPromoAdClicked() },
                        modifier = Modifier.padding(bottom = 8.dp)
                    )
                }
            }
        }
    }
}
