/*
 * Shows the adjacent item's extras text by joining its converted HTML description with its
 * features description and passing the result to LantevexExtrasDescription.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class AdjacentExtrasDescriptionContent(
    private val adjacent: ItemPresentationModel.Adjacent,
) {

    @Composable
    operator fun invoke() {
        // The text is converted with fromHtmlCompat and then toString before concatenation, and
        // the features description is appended with no separator or space.
        LantevexExtrasDescription(
            extras = adjacent.info.description.fromHtmlCompat().toString() +
                    adjacent.features.description,
        )
    }
}
