/*
 * Creates a favorites list for the logged-in user and reports the outcome as an Either instead of
 * throwing. Right holds the string the repository returns, and Left holds a
 * CreateNewFavoritesListError. The user id is fetched first, so a missing login ends the call
 * before the repository is reached.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.domain.throwable.FavoritesListNameInUseThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class CreateNewFavoritesListUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesListsRepository: FavoritesListsRepository
) : UseCase() {

    suspend fun createNewFavoritesList(favoritesListTitle: String): Either<CreateNewFavoritesListError, String> = execute {
        return@execute try {
            val userId = getUserLoggedUseCase.getUserLogged().userId

            Either.Right(favoritesListsRepository.createNewFavoritesList(userId, favoritesListTitle))
        } catch (ex: UserNoLoggedThrowable) {
            Either.Left(CreateNewFavoritesListError.UserNotLogged)
        } catch (ex: FavoritesListNameInUseThrowable) {
            Either.Left(CreateNewFavoritesListError.FavoritesListNameInUse)
        } catch (ex: Throwable) {
            Either.Left(CreateNewFavoritesListError.CannotCreateNewFavoritesList(ex))
        }
    }
}
