/*
 * Leaves a favorites list collaboration as the logged-in user and returns the outcome as an Either
 * instead of throwing. It looks up the user id first, then passes it with the list id to the
 * repository, and maps any exception to a LeaveCollaborationError.
 */
package com.fenlelia.lantevex.favorites.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.favorites.domain.repository.FavoritesCollaborativeRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class LeaveCollaborationUseCase(
    private val repository: FavoritesCollaborativeRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : UseCase() {

    suspend fun leaveCollaboration(
        favoritesListId: String
    ): Either<LeaveCollaborationError, Unit> {
        return execute {
            try {
                // If this throws UserNoLoggedThrowable, the repository is never called.
                val userId = getUserLoggedUseCase.getUserLogged().userId
                repository.leaveCollaboration(userId, favoritesListId)
                Either.Right(Unit)
            } catch (throwable: UserNoLoggedThrowable) {
                Either.Left(LeaveCollaborationError.UserNotLogged)
            } catch (throwable: Throwable) {
                Either.Left(LeaveCollaborationError.CannotLeaveCollaboration(throwable))
            }
        }
    }
}
