/*
 * Builds the carousel's top badges for an adjacent card: a development row when the Development
 * label is present, then a viewed badge when the item is marked viewed. The two checks are
 * independent, so a viewed development item shows both.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentCompletedBadge
import com.fenlelia.lantevex.card.ui.components.LantevexDevelopmentInProgressBadge
import com.fenlelia.lantevex.card.ui.components.LantevexHomeBadge
import com.fenlelia.lantevex.card.ui.components.LantevexViewedBadge
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel

internal class StatusBadges(
    private val adjacent: ItemPresentationModel.Adjacent
) {

    @Composable
    fun Content() {
        if (adjacent.products.labels.contains(ProductsViewModel.Label.Development)) {
            // The row places the home badge first at the start, with any development state badge
            // after it, aligned to the top.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LantevexHomeBadge()
                when (adjacent.propertyDevelopmentState) {
                    // Each state badge gets an 8 dp start padding so it sits apart from the home
                    // badge.
                    PropertyDevelopmentState.Completed -> {
                            LantevexDevelopmentCompletedBadge(
                                modifier = Modifier.padding(start = 8.dp)
                            )
                    }

                    PropertyDevelopmentState.InProgress -> {
                        LantevexDevelopmentInProgressBadge(
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }

                    // A null state still shows the home badge, only without a completed or
                    // in-progress badge.
                    null -> {}
                }
            }
        }
        if (adjacent.isViewed) {
            LantevexViewedBadge()
        }
    }
}
