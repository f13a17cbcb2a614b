/*
 * Closed set of list-creation failures, where the catch-all variant privately keeps the underlying
 * throwable.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

sealed class CreateNewFavoritesListError {

    object UserNotLogged : CreateNewFavoritesListError()

    object FavoritesListNameInUse : CreateNewFavoritesListError()

    class CannotCreateNewFavoritesList(private val error: Throwable) : CreateNewFavoritesListError()
}
