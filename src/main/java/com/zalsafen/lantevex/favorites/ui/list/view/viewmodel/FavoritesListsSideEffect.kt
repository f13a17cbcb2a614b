/*
 * One-off events for the favorites lists screen: navigation requests with their arguments,
 * messages naming a list after it is deleted or a suggested list is created, collaboration
 * invitation outcomes and badge count updates. Being sealed, these events can be matched
 * exhaustively in a when.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

sealed class FavoritesListsSideEffect {
    data class NavigateToFilterList(val arguments: FilteredListDetailArguments) : FavoritesListsSideEffect()

    data object NavigateToSearch : FavoritesListsSideEffect()
    /**
     * Plain classes, unlike the data ones, compare by identity, so two events with the same title
     * are never equal.
     */
    class FavoritesListDeleted(val title: String) : FavoritesListsSideEffect()
    class CreateNewFavoritesSuggestedListSuccess(val title: String) : FavoritesListsSideEffect()
    data object NavigateToNotificationSettings : FavoritesListsSideEffect()
    class NavigateToShareList(val shareArgument: ShareArgument) : FavoritesListsSideEffect()
    class NavigateToFavoritesList(val favoritesListId: String) : FavoritesListsSideEffect()
    /**
     * Here title is private, so code outside this class cannot read it.
     */
    class CreateNewFavoritesSuggestedListError(private val title: String) : FavoritesListsSideEffect()
    data object CollaborateInvitationNotFound : FavoritesListsSideEffect()
    data object CollaborateInvitationLimitReached : FavoritesListsSideEffect()
    data object CollaborativeInvitationPending : FavoritesListsSideEffect()
    data class OnUpdateBadgeCount(val count: Int) : FavoritesListsSideEffect()
}
