/*
 * Fetches the detail of the next favourite property in one of two ways. The suspend path builds a
 * favourites list request from the logged user and the repository's current list id, sort order
 * and page size. If the repository holds no next-favourite key yet, it loads the list first, then
 * asks the property detail service for that key. The Rx path instead moves the favourites
 * repository's current index forward by one, saves it and fetches that favourite's detail. Both
 * paths read position state held in the repositories rather than taking arguments.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.service.GetFavoriteDetailService
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListRequest
import com.zalsafen.lantevex.favorite.domain.model.mapper.FavoritesListRequestMapper
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetNextFavoriteUseCase(
    private val favoritesListsRepository: FavoritesListsRepository,
    private val getPropertyDetailService: GetPropertyDetailService,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val favoritesListRequestMapper: FavoritesListRequestMapper,
    private val favoritesRepository: FavoritesRepository,
    private val getFavoriteDetailService: GetFavoriteDetailService
) : UseCase() {
    suspend fun getNextFavorite(): PropertyDetailDomainModel = execute {
        val user = getUserLoggedUseCase.getUserLogged()
        val favoritesListId = favoritesListsRepository.getCurrentFavoritesListId()
        val sortBy = favoritesListsRepository.getCurrentFavoritesSortBy()
        val pageSize = favoritesListsRepository.getCurrentFavoritesPageSize()

        // The request is built on every call, even when a next favourite is already held and the
        // request goes unused.
        val request = favoritesListRequestMapper
            .map(favoritesListId, sortBy, user, pageSize)

        val nextFavorite = getNextFavoritePropertyKey(request)

        getPropertyDetailService.getProperty(
            PropertyRequestDomainModel.Standard(nextFavorite)
        )
    }

    // Loads the favorites list first when no next favorite is cached yet
    private suspend fun getNextFavoritePropertyKey(request: FavoritesListRequest): PropertyKeyDomainModel =
        if (favoritesListsRepository.existNextFavoriteDetail()) favoritesListsRepository.getNextFavoriteDetail()
        else {
            // The result of this load is not used; the key is read back from the repository
            // afterwards, so this call must come before getNextFavoriteDetail.
            favoritesListsRepository.getFavoritesList(request)
            favoritesListsRepository.getNextFavoriteDetail()
        }

    /**
     * The favourite after the one shown, by index in the favourites screen's list; it becomes the
     * current one.
     */
    fun getNextFavoriteRx(): Single<PropertyDetailDomainModel> = rxSingle {
        // For example, with currentIndex 3 the favourite at index 4 is fetched.
        val index = favoritesRepository.propertyListPositionDomainModel.currentIndex + 1
        val favorite = favoritesRepository.getFavorite(index)
        // The new index is saved before the detail call, so the position has already moved if
        // getFavoriteDetail fails.
        favoritesRepository.setCurrentIndex(index)
        getFavoriteDetailService.getFavoriteDetail(favorite)
    }
}
