/*
 * Lists the failure reasons the add-favorite use case can return.
 */
package com.fenlelia.lantevex.favorite.icon.domain.usecase

sealed class AddFavoriteError {
    data object CannotGetUserId : AddFavoriteError()
    class CannotAddFavorite(val throwable: Throwable) : AddFavoriteError()
}
