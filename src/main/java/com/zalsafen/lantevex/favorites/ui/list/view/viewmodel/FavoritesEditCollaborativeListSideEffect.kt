/*
 * One-off events for the collaborative list edit screen. A successful rename carries the new
 * title, share navigation carries its argument, and each remove, leave and member-removal outcome
 * carries the list title. A rename failure and not-logged-in carry no data and are singletons. The
 * rest are plain classes, so each emission is a new instance without value equality.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.zalsafen.lantevex.navigation.share.model.ShareArgument

sealed class FavoritesEditCollaborativeListSideEffect {
    class EditFavoritesListNameSuccess(val newTitle: String) :
        FavoritesEditCollaborativeListSideEffect()

    data object EditFavoritesListNameError : FavoritesEditCollaborativeListSideEffect()
    data object UserNotLoggedError : FavoritesEditCollaborativeListSideEffect()
    class NavigateToShareCollaborativeList(val shareArgument: ShareArgument) :
        FavoritesEditCollaborativeListSideEffect()

    class RemoveListSuccess(val listTitle: String) : FavoritesEditCollaborativeListSideEffect()
    class RemoveListError(val listTitle: String) : FavoritesEditCollaborativeListSideEffect()
    class LeaveCollaborationSuccess(val listTitle: String) :
        FavoritesEditCollaborativeListSideEffect()

    class LeaveCollaborationError(val listTitle: String) :
        FavoritesEditCollaborativeListSideEffect()

    class RemoveMemberCollaborationSuccess(val listTitle: String) :
        FavoritesEditCollaborativeListSideEffect()

    class RemoveMemberCollaborationError(val listTitle: String) :
        FavoritesEditCollaborativeListSideEffect()
}
