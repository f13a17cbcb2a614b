/*
 * Function object that forwards a favorite icon state from the toolbar to the held
 * SingleDetailActivity, which handles the change.
 */
package com.zalsafen.lantevex.property.ui.screen

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

internal class FavoriteToolbarReference(
    private val activity: SingleDetailActivity
) : (FavoriteIconButtonUiModel) -> Unit {

    override fun invoke(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) =
        activity.onChangeStatusIconFavoriteFromToolbar(favoriteIconButtonUiModel)
}
