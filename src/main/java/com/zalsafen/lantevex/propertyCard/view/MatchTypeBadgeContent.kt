/*
 * Shows a match-type badge on an adjacent card, using the first MatchType label found among the
 * card's product labels.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.propertyCard.view.components.BadgeMatchType
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

internal class MatchTypeBadgeContent(
    private val thisBindMatchTypeBadge: ItemPresentationModel.Adjacent
) {
    @Composable
    operator fun invoke() {
        val label = thisBindMatchTypeBadge.products.labels
            .filterIsInstance<ProductsViewModel.Label.MatchType>()
            .firstOrNull()
        // With no MatchType label nothing is drawn; when several exist, only the first in list
        // order is shown.
        if (label != null) {
            BadgeMatchType(text = label.text)
        }
    }
}
