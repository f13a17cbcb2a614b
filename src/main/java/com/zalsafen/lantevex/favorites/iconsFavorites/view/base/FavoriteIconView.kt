/*
 * View side of the favorite icon, driven by a presenter through BasePresenter.View. Most calls
 * pass the current FavoriteIconButtonUiModel, so the view can redraw its state, ask to confirm a
 * removal or report a failed add or remove.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view.base

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

interface FavoriteIconView : BasePresenter.View {
    fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
    /**
     * The favorite id is passed separately from the model, which carries an id only in its
     * Selected case.
     */
    fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    )

    fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
    fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
    fun applyAnimation()
    fun favoritePropertyClick()
}
