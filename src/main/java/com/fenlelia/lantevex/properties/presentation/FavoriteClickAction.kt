package com.fenlelia.lantevex.properties.presentation

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * item must be an AYCE, advanced or basic card model. The cast happens on each click, not at
 * construction, so a wrong type throws only when tapped.
 */
internal class FavoriteClickAction(
    private val item: PropertyEntryViewModel,
    private val onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onFavoriteClicked(
            index,
            when (item) {
                is PropertyCardAdvancedPresentationModel -> item.favoriteIconPresentationModel
                is PropertyCardBasicPresentationModel -> item.favoriteIconPresentationModel
                else -> (item as PropertyCardAYCEPresentationModel).favoriteIconPresentationModel
            }
        )
    }
}
