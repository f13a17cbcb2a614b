/*
 * Fetches the favorites lists that one favorite is assigned to for the logged user and returns
 * them as Either.Right. Errors come back as Either.Left inside execute. UserNoLoggedThrowable maps
 * to UserNotLogged, and any other throwable from the login lookup or the repository is wrapped in
 * CannotGetFavoritesListsAssigned.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListAssignedDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetFavoritesListsAssignedUseCase(
    private val favoritesListsRepository: FavoritesListsRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
) : UseCase() {

    suspend fun getFavoritesListsAssigned(favoriteId: String): Either<GetFavoritesListsAssignedError, List<FavoritesListAssignedDomainModel>> =
        execute {
            try {
                val userInfo = getUserLoggedUseCase.getUserLogged()
                favoritesListsRepository.getFavoritesListsAssigned(
                    userInfo.userId,
                    favoriteId,
                ).right()
            } catch (throwable: UserNoLoggedThrowable) {
                // This catch must stay ahead of the Throwable one, or a missing login would be
                // reported as a generic failure.
                GetFavoritesListsAssignedError.UserNotLogged.left()
            } catch (throwable: Throwable) {
                GetFavoritesListsAssignedError.CannotGetFavoritesListsAssigned(throwable).left()
            }
        }
}
