/*
 * Failures of fetching a favorite's assigned lists: a wrapped cause, or no logged user.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

sealed class GetFavoritesListsAssignedError : Throwable() {
    class CannotGetFavoritesListsAssigned(val error: Throwable) : GetFavoritesListsAssignedError()
    object UserNotLogged : GetFavoritesListsAssignedError()
}
