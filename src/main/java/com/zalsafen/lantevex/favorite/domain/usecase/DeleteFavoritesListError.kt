/*
 * Deletion failures that, unlike the creation errors, extend Throwable and so can be thrown.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

sealed class DeleteFavoritesListError : Throwable() {

    object UserNotLogged : DeleteFavoritesListError()

    class CannotDeleteFavoritesList(private val error: Throwable) : DeleteFavoritesListError()
}
