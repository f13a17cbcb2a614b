/*
 * Fetches all favorites lists of the logged user as Either.Right, with errors returned as
 * Either.Left inside execute. UserNoLoggedThrowable becomes UserNotLogged. Any other throwable,
 * from the login lookup or the repository, is wrapped in CannotGetFavoritesLists.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListsDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetFavoritesListsUseCase(
    private val favoritesListsRepository: FavoritesListsRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
) : UseCase() {

    suspend fun getFavoritesLists(): Either<GetFavoritesListsError, FavoritesListsDomainModel> =
        execute {
            try {
                val userInfo = getUserLoggedUseCase.getUserLogged()
                favoritesListsRepository.getFavoritesLists(
                    userInfo.userId,
                ).right()
            } catch (throwable: UserNoLoggedThrowable) {
                // Matched before the general catch, which would otherwise take this case too.
                GetFavoritesListsError.UserNotLogged.left()
            } catch (throwable: Throwable) {
                GetFavoritesListsError.CannotGetFavoritesLists(throwable).left()
            }
        }
}
