/*
 * Unmatches a collaborative favorite for the logged user: it looks up the user id, passes it with
 * the favorite and list ids to the repository, and turns success or any exception into an Either.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.repository.CollaborativeFavoriteIconRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class UnMatchCollaborativeFavoriteUseCase(
    private val repository: CollaborativeFavoriteIconRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
) : UseCase() {

    suspend fun unMatchCollaborativeFavorite(
        favoriteUId: String,
        favoritesListId: String
    ): Either<UnMatchCollaborativeFavoriteError, Unit> = execute {
        // Catch order matters: UserNoLoggedThrowable is checked first, so a missing login becomes
        // UserNotLogged before the general Throwable branch can take it.
        try {
            repository.unMatchCollaborativeFavorite(
                userId = getUserLoggedUseCase.getUserLogged().userId,
                favoriteUId = favoriteUId,
                favoritesListId = favoritesListId
            )
            Either.Right(Unit)
        } catch (throwable: UserNoLoggedThrowable) {
            Either.Left(UnMatchCollaborativeFavoriteError.UserNotLogged)
        } catch (e: Throwable) {
            // Any other failure keeps its cause for the caller.
            Either.Left(UnMatchCollaborativeFavoriteError.CannotUnMatchCollaborativeFavorite(e))
        }
    }
}
