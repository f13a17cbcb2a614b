/*
 * Failure values for renaming a favorites list; only the catch-all case keeps a cause.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

sealed class EditFavoritesListNameError : Throwable() {
    object UserNotLogged : EditFavoritesListNameError()
    object FavoritesListNameInUse : EditFavoritesListNameError()
    class CannotEditFavoritesListName(private val error: Throwable) : EditFavoritesListNameError()
}
