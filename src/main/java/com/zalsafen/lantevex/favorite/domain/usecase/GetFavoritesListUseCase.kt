/*
 * Loads one favorites list page by page, all inside the inherited execute block. A first page
 * clears the locally held favorites before fetching. A later page is refused with
 * NoMoreDataThrowable once the repository's loaded count reaches its total. Each allowed call maps
 * the list id, sort value and logged user into a request for the repository.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListDomainModel
import com.zalsafen.lantevex.favorite.domain.model.mapper.FavoritesListRequestMapper
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetFavoritesListUseCase(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val repository: FavoritesListsRepository,
    private val mapper: FavoritesListRequestMapper,
) : UseCase() {

    suspend fun getFavoritesList(favoritesListId: String, sortByValue: Int, isFirstPage: Boolean): FavoritesListDomainModel =
        execute {
            // With 20 of 20 favorites loaded, a later page throws here; with 15 of 20 it goes on
            // to fetch.
            if (!isFirstPage && !shouldLoadMoreProperties()) {
                throw NoMoreDataThrowable()
            }
            if (isFirstPage) {
                repository.clearLocalFavorites()
            }
            val userInfoDomainModel = getUserLoggedUseCase.getUserLogged()
            val favoritesListRequest = mapper.map(
                favoritesListId,
                sortByValue,
                userInfoDomainModel,
            )
            repository.getFavoritesList(favoritesListRequest)
        }

    private fun shouldLoadMoreProperties(): Boolean {
        return repository.getCurrentLoadedFavorites() < repository.getCurrentTotalFavorites()
    }
}
