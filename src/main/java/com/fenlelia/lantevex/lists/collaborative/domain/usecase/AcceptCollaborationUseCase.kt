/*
 * Accepts a collaboration token for the logged-in user and returns the favorites list id that the
 * repository gives back. The user id is resolved first, so the repository is reached only once a
 * user is found. Any failure thrown inside the block is turned into a Left of
 * AcceptCollaborationError rather than propagating.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.lists.collaborative.domain.repository.CollaborativeRepository
import com.fenlelia.lantevex.lists.collaborative.domain.throwable.AcceptCollaborationLimitReachedThrowable
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class AcceptCollaborationUseCase(
    private val repository: CollaborativeRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : UseCase() {

    suspend fun acceptCollaboration(
        token: String
    ): Either<AcceptCollaborationError, String> =
        execute {
            try {
                // If this throws UserNoLoggedThrowable, the repository is never called and the
                // result is UserNotLogged.
                val userId = getUserLoggedUseCase.getUserLogged().userId
                val favoritesId = repository.acceptCollaboration(userId, token)
                Either.Right(favoritesId)
            } catch (error: UserNoLoggedThrowable) {
                Either.Left(AcceptCollaborationError.UserNotLogged)
            } catch (error: AcceptCollaborationLimitReachedThrowable) {
                // Catch order matters: this clause and the login one must precede the Throwable
                // catch, or that catch would take every failure first.
                Either.Left(AcceptCollaborationError.LimitReached)
            } catch (error: Throwable) {
                // Catch-all for every other failure, including
                // AcceptCollaborationNotFoundThrowable. The original throwable is dropped.
                Either.Left(AcceptCollaborationError.NotFound)
            }
        }
}
