/*
 * Shows the valuation tool entry point as one list row built in Compose. Each bind draws the
 * themed button component and sends clicks to the card delegate.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.compose.runtime.remember
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.components.ValuationToolEntryPointWithButtonComponent
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.ValuationToolEntryPointItemBinding

internal class ValuationToolEntryPointUiViewHolder(
    private val binding: ValuationToolEntryPointItemBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder {

    /**
     * The model passed in is never read, so every row of this type looks the same.
     */
    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        binding.root.setContent {
            RETheme {
                ValuationToolEntryPointWithButtonComponent(
                    onButtonClicked = remember(cardBaseDelegate) { { cardBaseDelegate.onValuationToolEntryPointClicked() } }
                )
            }
        }
    }
}
