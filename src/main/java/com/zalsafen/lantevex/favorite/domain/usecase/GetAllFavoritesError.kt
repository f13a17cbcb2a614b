/*
 * Failures of loading favorites: user not logged in, or a wrapped load error.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

sealed class GetAllFavoritesError : Throwable() {
    object UserNotLogged : GetAllFavoritesError()
    class CannotGetAllFavorites(private val error: Throwable) : GetAllFavoritesError()
}
