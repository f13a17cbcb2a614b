package com.zalsafen.lantevex.favorite.domain.usecase

/**
 * Closed set of failures for unassigning a favourite: a wrapped cause, or no logged user.
 */
sealed class UnAssignFavoriteFromListError: Throwable() {
    class CannotUnAssignFavoriteFromList(private val error: Throwable) : UnAssignFavoriteFromListError()
    object UserNotLogged : UnAssignFavoriteFromListError()
}
