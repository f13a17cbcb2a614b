/*
 * Success-side states of the shared favorites list: Loading, EmptyList holding only a title to
 * show, or Favorites, which either holds loaded data or signals that nothing more remains.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel

import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListUiModel

sealed class FavoritesSharedListSuccessState {

    class EmptyList(val sharedListTitle: String) : FavoritesSharedListSuccessState()

    /**
     * Favorites is itself sealed, so a when over it must handle both Data and NoMoreData.
     */
    sealed class Favorites : FavoritesSharedListSuccessState() {

        class Data(
            val favorites: FavoritesSharedListUiModel
        ) : Favorites()

        object NoMoreData : Favorites()
    }

    object Loading : FavoritesSharedListSuccessState()
}
