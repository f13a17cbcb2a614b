/*
 * Loads all favorites for the logged-in user and returns them as an Either. The logged user is
 * fetched first and passed to the favorites repository. A not-logged error becomes UserNotLogged,
 * and any other failure becomes CannotGetAllFavorites.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.model.FavoritesDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetAllFavoritesUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesRepository: FavoritesRepository
) : UseCase() {

    suspend fun getAllFavorites(): Either<GetAllFavoritesError, FavoritesDomainModel> {
        return execute {

            try {
                val userLogged = getUserLoggedUseCase.getUserLogged()
                val favoritesDomainModel = favoritesRepository.getFavorites(userLogged)
                return@execute Either.Right(favoritesDomainModel)
            } catch (throwable: UserNoLoggedThrowable) {
                return@execute Either.Left(GetAllFavoritesError.UserNotLogged)
            } catch (throwable: Throwable) {
                return@execute Either.Left(GetAllFavoritesError.CannotGetAllFavorites(throwable))
            }
        }
    }

}
