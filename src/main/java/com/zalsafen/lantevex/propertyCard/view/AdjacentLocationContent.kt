/*
 * Passes the adjacent item's location unchanged to LantevexLocation; invoke must run inside a
 * composition, as it is a composable.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.card.ui.components.LantevexLocation
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class AdjacentLocationContent(
    private val adjacent: ItemPresentationModel.Adjacent,
) {

    @Composable
    operator fun invoke() {
        LantevexLocation(
            location = adjacent.location,
        )
    }
}
