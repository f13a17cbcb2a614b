/*
 * Wraps a favorite tap as a no-argument callable that forwards the entry's list index and favorite
 * icon model to the caller's callback.
 */
package com.fenlelia.lantevex.properties.presentation

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

class FavoriteClick(
    private val item: PropertyEntryViewModel,
    private val onFavoriteClicked: (Int, FavoriteIconPresentationModel) -> Unit,
    private val index: Int,
) : () -> Unit {


    override fun invoke() {
        // Throws ClassCastException for entries that are not PropertyCardBasicPresentationModel.
        onFavoriteClicked((index), (item as PropertyCardBasicPresentationModel).favoriteIconPresentationModel)
    }

}
