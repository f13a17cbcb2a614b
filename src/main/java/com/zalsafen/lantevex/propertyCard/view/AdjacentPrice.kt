/*
 * Renders the adjacent item's price from the price view model's ready-made description text, with
 * no formatting done here.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.card.ui.components.LantevexPrice
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class AdjacentPrice(private val adjacent: ItemPresentationModel.Adjacent) {

    @Composable
    fun Content() {
        LantevexPrice(price = adjacent.priceViewModel.priceDescription)
    }
}
