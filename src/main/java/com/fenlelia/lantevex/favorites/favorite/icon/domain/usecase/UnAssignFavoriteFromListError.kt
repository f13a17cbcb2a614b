/*
 * Values the unassign use case returns as Left: user not logged in, or any other wrapped failure.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.domain.usecase

sealed class UnAssignFavoriteFromListError : Throwable() {

    class CannotUnAssignFavoriteFromList(val error: Throwable) : UnAssignFavoriteFromListError()

    data object UserNotLogged : UnAssignFavoriteFromListError()

}
