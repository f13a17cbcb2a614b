/*
 * Failure cases for removing a member from a collaboration; the second one keeps the throwable
 * that caused it.
 */
package com.fenlelia.lantevex.favorites.domain.usecase

sealed class RemoveMemberCollaborationError : Throwable() {
    object UserNotLogged : RemoveMemberCollaborationError()
    class CannotRemoveMemberCollaboration(val error: Throwable) : RemoveMemberCollaborationError()
}
