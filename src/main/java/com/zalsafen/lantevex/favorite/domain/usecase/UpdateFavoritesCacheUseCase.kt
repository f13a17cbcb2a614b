/*
 * Fetches the logged-in user's favorites through the repository inside the base UseCase's execute
 * block. Any throwable from the user lookup or the fetch is logged, and the caller gets nothing
 * back.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import timber.log.Timber

class UpdateFavoritesCacheUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesRepository: FavoritesRepository
) : UseCase() {

    suspend fun updateFavoritesCache() {

        execute {
            // Catching Throwable keeps a failure in either call inside this block, where it is
            // only logged.
            @Suppress("TooGenericExceptionCaught")
            try {
                val userLogged = getUserLoggedUseCase.getUserLogged()
                favoritesRepository.getFavorites(userLogged)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error getting all favorites")
            }
        }
    }
}
