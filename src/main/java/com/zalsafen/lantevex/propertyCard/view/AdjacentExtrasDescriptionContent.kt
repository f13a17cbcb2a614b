package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable

import com.fenlelia.lantevex.card.ui.components.LantevexExtrasDescription
import com.zalsafen.lantevex.base.utils.extensions.CompatExtensions
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class AdjacentExtrasDescriptionContent(
    private val adjacent: ItemPresentationModel.Adjacent,
) {

    @Composable
    operator fun invoke() {
        LantevexExtrasDescription(
            text = CompatExtensions.fromHtmlCompat(adjacent.info.description).toString() +
                    adjacent.features.description,
        )
    }
}
