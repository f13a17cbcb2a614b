/*
 * Navigation and setup events for the favorites list detail screen. Some of them carry the list
 * name or the share argument that their destination needs.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.zalsafen.lantevex.navigation.share.model.ShareArgument

sealed class FavoritesListDetailSideEffect {
    data object NavigateToSearch : FavoritesListDetailSideEffect()

    class NavigateToFavoritesMapDetail(val listName: String) : FavoritesListDetailSideEffect()

    data object ShowShareFavoritesListModalDetail : FavoritesListDetailSideEffect()

    class NavigateToShareListDetail(val shareArgument: ShareArgument) :
        FavoritesListDetailSideEffect()

    /**
     * Carries the list name and whether the edit and share icons are shown.
     */
    class InitializeFavoritesListDetail internal constructor(
        val listName: String,
        val showEditIcon: Boolean,
        val showShareIcon: Boolean
    ) : FavoritesListDetailSideEffect()
}
