/*
 * Shows the product label badges in the carousel's product badge slot; Top and Opportunity are
 * checked separately, so both, either or neither may render, with Top first.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import com.fenlelia.lantevex.card.ui.components.LantevexOpportunityBadge
import com.fenlelia.lantevex.card.ui.components.LantevexTopBadge
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

internal class LabelBadges(
    private val adjacent: ItemPresentationModel.Adjacent
) {
    @Composable
    fun Content() {
        if (adjacent.products.labels.contains(ProductsViewModel.Label.Top)) {
            LantevexTopBadge()
        }
        if (adjacent.products.labels.contains(ProductsViewModel.Label.Opportunity)) {
            LantevexOpportunityBadge()
        }
    }
}
