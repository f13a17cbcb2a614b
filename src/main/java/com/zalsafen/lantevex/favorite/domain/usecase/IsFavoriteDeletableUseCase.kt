/*
 * Asks the favourites lists repository whether a favourite can be deleted for the logged user, and
 * returns the outcome as an Either instead of throwing.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

@Deprecated("")
@OpenClassOnDebug
class IsFavoriteDeletableUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesListsRepository: FavoritesListsRepository
) : UseCase() {

    suspend fun isFavoriteDeletable(favoriteId: String) : Either<IsFavoriteDeletableError, Boolean> = execute {
        try {
            // Failures in the user lookup and in the repository call are both caught below and
            // returned as Left, with the original throwable wrapped.
            val userId = getUserLoggedUseCase.getUserLogged().userId
            val result = favoritesListsRepository.isFavoriteDeletable(userId, favoriteId)
            Either.Right(result)
        } catch (throwable: Throwable) {
            Either.Left(IsFavoriteDeletableError(throwable))
        }
    }
}
