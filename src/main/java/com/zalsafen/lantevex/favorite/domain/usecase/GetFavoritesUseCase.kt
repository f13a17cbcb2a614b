/*
 * Fetches a page of the logged-in user's favorites. The pagination service is first given the
 * request's index and the repository's loaded and total favorite counts. The request is then
 * turned into a list filter and passed to the repository. An RxJava Single variant wraps the same
 * suspend call.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.model.FavoritesDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesFilter
import com.zalsafen.lantevex.favorite.domain.model.FavoritesRequest
import com.zalsafen.lantevex.properties.domain.usecase.PropertiesPaginateService
import com.fenlelia.lantevex.user.domain.UserId
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedService

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxSingle

class GetFavoritesUseCase(
    private val getUserLoggedService: GetUserLoggedService,
    private val favoritesRepository: FavoritesRepository,
    private val propertiesPaginateService: PropertiesPaginateService
) : UseCase() {

    suspend fun getFavorites(favoritesRequest: FavoritesRequest): FavoritesDomainModel = execute {
        with(favoritesRequest) {
            propertiesPaginateService.shouldLoadMoreProperties(
                favoritesIndex,
                favoritesRepository.totalFavoritesLoaded,
                favoritesRepository.totalFavorites
            )

            // The filter is built from the request together with the user returned by
            // getUserLogged, read anew on every call.
            favoritesRepository.getFavorites(
                filter = toFilter(getUserLoggedService.getUserLogged())
            )
        }
    }

    /**
     * rxSingle starts getFavorites in a coroutine when the Single is subscribed, so each
     * subscription triggers a new fetch.
     */
    fun getFavoritesRx(
        favoritesRequest: FavoritesRequest
    ): Single<FavoritesDomainModel> = rxSingle { getFavorites(favoritesRequest) }

    /**
     * Copies the request's page size and page count as they are, wraps the user's id in UserId,
     * and passes the sort's value rather than the sort object.
     */
    private fun FavoritesRequest.toFilter(user: UserLogged) =
        FavoritesFilter.List(
            UserId(user.userId),
            pageSize,
            sort.value,
            pageCount
        )
}
