/*
 * Passes the adjacent item's location2 value unchanged to LantevexLocationDescription, drawn as
 * the card's location description; invoke must run inside a composition.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.card.ui.components.LantevexLocationDescription
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class AdjacentLocationDescriptionContent(
    private val adjacent: ItemPresentationModel.Adjacent,
) {

    @Composable
    operator fun invoke() {
        LantevexLocationDescription(
            locationDescription = adjacent.location2,
        )
    }
}
