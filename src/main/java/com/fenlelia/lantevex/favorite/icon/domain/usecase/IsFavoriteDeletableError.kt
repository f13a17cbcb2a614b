/*
 * Failures of the deletability check: a missing user id, or a caught throwable.
 */
package com.fenlelia.lantevex.favorite.icon.domain.usecase

sealed class IsFavoriteDeletableError {
    data object CannotGetUserId : IsFavoriteDeletableError()
    class CannotRetrieveIsFavoriteDeletable(val throwable: Throwable) : IsFavoriteDeletableError()
}
