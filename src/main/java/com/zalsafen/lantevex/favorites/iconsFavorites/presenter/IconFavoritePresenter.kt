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
    /**
     * The favourite is asked for from elsewhere (the detail's add-favourite action): it is added
     * unless it already is one.
     */
    fun onFavoriteAdded(favoriteIconButtonUiModel: FavoriteIconButtonUiModel)
}
