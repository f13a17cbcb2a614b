/*
 * Failures for fetching a collaborative URL: either a user who is not logged in, or a wrapped
 * underlying throwable.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.usecase

sealed class GetCollaborativeUrlError : Throwable() {
    class CannotGetCollaborativeUrl(val error: Throwable) : GetCollaborativeUrlError()
    object UserNotLogged : GetCollaborativeUrlError()
}
