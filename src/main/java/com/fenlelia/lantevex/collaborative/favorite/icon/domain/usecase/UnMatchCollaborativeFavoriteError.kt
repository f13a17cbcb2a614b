/*
 * Error types for the unmatch use case, returned as the left side of an Either rather than thrown.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase

sealed class UnMatchCollaborativeFavoriteError : Throwable() {
    object UserNotLogged : UnMatchCollaborativeFavoriteError()
    class CannotUnMatchCollaborativeFavorite(val error: Throwable) :
        UnMatchCollaborativeFavoriteError()
}
