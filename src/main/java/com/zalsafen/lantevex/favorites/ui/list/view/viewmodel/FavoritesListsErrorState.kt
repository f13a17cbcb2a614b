/*
 * Lists the not-logged-in error cases for favorites lists, including collaborative invitations.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

sealed class FavoritesListsErrorState {
    data object UserNotLogged : FavoritesListsErrorState()

    data object CollaborativeInvitationUserNotLogged : FavoritesListsErrorState()
}
