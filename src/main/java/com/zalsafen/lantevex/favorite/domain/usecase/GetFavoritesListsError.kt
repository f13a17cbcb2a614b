/*
 * Failures of fetching the user's favorites lists: a wrapped cause, or no logged user.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

sealed class GetFavoritesListsError : Throwable() {
    class CannotGetFavoritesLists(val error: Throwable) : GetFavoritesListsError()
    object UserNotLogged : GetFavoritesListsError()
}
