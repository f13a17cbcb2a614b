/*
 * Error types for the match use case, returned as the left side of an Either rather than thrown.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase

sealed class MatchCollaborativeFavoriteError : Throwable() {
    object UserNotLogged : MatchCollaborativeFavoriteError()
    class CannotMatchCollaborativeFavorite(val error: Throwable) :
        MatchCollaborativeFavoriteError()
}
