/*
 * Closed set of failures that the accept use case returns on the Left side of its Either.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.usecase

sealed class AcceptCollaborationError : Throwable() {
    data object NotFound : AcceptCollaborationError()
    data object LimitReached : AcceptCollaborationError()
    data object UserNotLogged : AcceptCollaborationError()
}
