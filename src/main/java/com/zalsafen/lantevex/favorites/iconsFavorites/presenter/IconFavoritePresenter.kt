package com.zalsafen.lantevex.favorites.iconsFavorites.presenter

import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

@Deprecated("Deprecated")
interface IconFavoritePresenter {
    fun bindView(view: FavoriteIconView)
    /**
     * The model carries its own selection state, and a favoriteId only when Selected.
     */
    fun onClickFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
    fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
}
