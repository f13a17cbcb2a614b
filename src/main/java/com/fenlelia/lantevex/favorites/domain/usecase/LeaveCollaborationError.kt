/*
 * Failure cases for leaving a collaboration; the second one carries the underlying throwable.
 */
package com.fenlelia.lantevex.favorites.domain.usecase

sealed class LeaveCollaborationError : Throwable() {
    object UserNotLogged : LeaveCollaborationError()
    class CannotLeaveCollaboration(val error: Throwable) : LeaveCollaborationError()
}
