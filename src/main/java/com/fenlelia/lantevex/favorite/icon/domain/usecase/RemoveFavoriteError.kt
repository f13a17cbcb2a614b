/*
 * Failures of favorite removal: a missing user id, or a caught throwable.
 */
package com.fenlelia.lantevex.favorite.icon.domain.usecase

sealed class RemoveFavoriteError {
    data object CannotGetUserId : RemoveFavoriteError()
    class CannotRemoveFavorite(val throwable: Throwable) : RemoveFavoriteError()
}
