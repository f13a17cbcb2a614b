/*
 * Failures of the token status lookup. The catch-all case keeps the underlying throwable in error.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.usecase

sealed class GetCollaborativeTokenStatusError : Throwable() {
    data object UserNotLogged : GetCollaborativeTokenStatusError()
    class CannotGetCollaborativeTokenStatus(val error: Throwable) : GetCollaborativeTokenStatusError()
}
