/*
 * States for the favorites lists screen, one at a time: loading, empty, loaded lists, or a
 * redirect to a filtered list. The empty and loaded states also carry whether the notification
 * permissions modal shows.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListsPresentationModel
import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments

sealed class FavoritesListsState {

    /**
     * The modal flag defaults to hidden here, while FavoritesLists must be given it explicitly.
     */
    data class EmptyFavoritesLists(
        val isNotificationPermissionsModalVisible: Boolean = false
    ) : FavoritesListsState()

    data object Loading : FavoritesListsState()

    data class FavoritesLists(
        val favoritesListsPresentationModel: FavoritesListsPresentationModel,
        val isNotificationPermissionsModalVisible: Boolean
    ) : FavoritesListsState()

    data class RedirectToFilterList(
        val arguments: FilteredListDetailArguments
    ) : FavoritesListsState()
}
