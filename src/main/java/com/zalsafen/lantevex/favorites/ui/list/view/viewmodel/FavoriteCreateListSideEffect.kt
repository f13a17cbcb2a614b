/*
 * One-off results of creating a list: the created list's presentation model on success, or a
 * single error.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel

sealed class FavoriteCreateListSideEffect {
    class CreateNewFavoritesListSuccess(val uiModel: FavoriteListPresentationModel) :
        FavoriteCreateListSideEffect()

    data object CreateNewFavoritesListError : FavoriteCreateListSideEffect()
}
