package com.fenlelia.lantevex.properties.presentation

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class FavoriteClickAction(
    private val item: PropertyEntryViewModel,
    private val onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    private val index: Int,
) : () -> Unit {
    /**
     * The cast and icon lookup run on each click, not at construction, so a non-advanced item
     * fails with ClassCastException only when clicked.
     */
    override fun invoke() {
        val propertyCardAdvancedPresentationModel = (item as PropertyCardAdvancedPresentationModel)
        val favoriteIconPresentationModel = propertyCardAdvancedPresentationModel.favoriteIconPresentationModel
        onFavoriteClicked(index, favoriteIconPresentationModel)
    }
}
