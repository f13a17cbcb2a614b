/*
 * Matches a collaborative favorite for the logged user: it looks up the user id, passes it with
 * the list and ad ids to the repository, and turns success or any exception into an Either.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.repository.CollaborativeFavoriteIconRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class MatchCollaborativeFavoriteUseCase(
    private val repository: CollaborativeFavoriteIconRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
) : UseCase() {

    suspend fun matchCollaborativeFavorite(
        favoritesListId: String,
        adId: String
    ): Either<MatchCollaborativeFavoriteError, Unit> = execute {
        // The user lookup runs inside the try, so a missing login is reported as UserNotLogged
        // instead of escaping.
        try {
        repository.matchCollaborativeFavorite(
                userId = getUserLoggedUseCase.getUserLogged().userId,
                favoritesListId = favoritesListId,
                adId = adId
            )
        Either.Right(Unit)
        } catch (throwable: UserNoLoggedThrowable) {
            Either.Left(MatchCollaborativeFavoriteError.UserNotLogged)
        } catch (e: Throwable) {
            // Every other exception, including repository failures, is wrapped with its cause
            // kept.
            Either.Left(MatchCollaborativeFavoriteError.CannotMatchCollaborativeFavorite(e))
        }
    }
}
