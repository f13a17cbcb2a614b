/*
 * Failure values for reading a list's favorites; only the catch-all case exposes its cause.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

sealed class GetAllFavoritesFromListError : Throwable() {
    object UserNotLogged : GetAllFavoritesFromListError()
    class CannotGetAllFavoritesFromList(val error: Throwable) : GetAllFavoritesFromListError()
}
