/*
 * Deletes one of the logged-in user's favorites lists, then clears and refetches the local
 * favorites. Each outcome becomes an Either: Unit on success, UserNotLogged when the user lookup
 * throws UserNoLoggedThrowable, and CannotDeleteFavoritesList wrapping any other throwable.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class DeleteFavoritesListUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesListsRepository: FavoritesListsRepository,
    private val favoritesRepository: FavoritesRepository
) : UseCase() {

    suspend fun deleteFavoritesList(currentFavoritesListId: String): Either<DeleteFavoritesListError, Unit> {
        return execute {
            try {
                val userLogged = getUserLoggedUseCase.getUserLogged()

                favoritesListsRepository.deleteFavoritesList(userLogged.userId, currentFavoritesListId)

                // This runs only after the remote delete returns. If clearing or refetching
                // throws, the result is still CannotDeleteFavoritesList, even though the list is
                // already gone.
                favoritesRepository.clearLocalFavorites()
                favoritesRepository.getFavorites(userLogged)

                Unit.right()
            } catch (throwable: UserNoLoggedThrowable) {
                DeleteFavoritesListError.UserNotLogged.left()
            } catch (e: Throwable) {
                DeleteFavoritesListError.CannotDeleteFavoritesList(e).left()
            }
        }
    }
}
