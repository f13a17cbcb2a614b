/*
 * Removes another member from a favorites list collaboration, acting as the logged-in user, and
 * returns the result as an Either. The caller supplies the list id and the id to remove; the
 * acting user id is looked up here and passed first to the repository.
 */
package com.fenlelia.lantevex.favorites.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.favorites.domain.repository.FavoritesCollaborativeRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class RemoveMemberCollaborationUseCase(
    private val repository: FavoritesCollaborativeRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : UseCase() {

    suspend fun removeMemberCollaboration(
        favoritesListId: String,
        userIdToRemove: String
    ): Either<RemoveMemberCollaborationError, Unit> {
        return execute {
            try {
                // The acting user's id comes from the login lookup, not from the caller, so a
                // missing login ends here as UserNotLogged.
                val userId = getUserLoggedUseCase.getUserLogged().userId
                repository.removeMemberCollaboration(userId, favoritesListId, userIdToRemove)
                Either.Right(Unit)
            } catch (throwable: UserNoLoggedThrowable) {
                Either.Left(RemoveMemberCollaborationError.UserNotLogged)
            } catch (throwable: Throwable) {
                // Any other failure, whether from the lookup or the repository, is wrapped here
                // with its original throwable.
                Either.Left(RemoveMemberCollaborationError.CannotRemoveMemberCollaboration(throwable))
            }
        }
    }
}
