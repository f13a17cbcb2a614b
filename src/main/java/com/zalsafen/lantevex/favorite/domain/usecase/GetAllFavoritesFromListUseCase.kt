/*
 * Loads every favourite in the logged user's current favourites list and returns failures as typed
 * errors inside the Either rather than throwing, so callers branch on the result.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetAllFavoritesFromListUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesListsRepository: FavoritesListsRepository
) : UseCase() {

    suspend fun getAllFavoritesFromList(): Either<GetAllFavoritesFromListError, FavoritesListDomainModel> = execute {
        try {
            // The user is resolved first, so a missing login fails before the repository is asked
            // for the list id or its contents.
            val userId = getUserLoggedUseCase.getUserLogged().userId
            val currentFavoritesListId = favoritesListsRepository.getCurrentFavoritesListId()

            val model = favoritesListsRepository.getAllFavoritesFromList(userId, currentFavoritesListId)
            Either.Right(model)
        } catch (throwable: UserNoLoggedThrowable) {
            Either.Left(GetAllFavoritesFromListError.UserNotLogged)
        } catch (throwable: Throwable) {
            // Any other failure, including one from either repository call, is wrapped with its
            // throwable kept as the cause.
            Either.Left(GetAllFavoritesFromListError.CannotGetAllFavoritesFromList(throwable))
        }
    }
}
