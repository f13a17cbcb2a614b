/*
 * Fetches the detail of the previous favourite, mirroring the next-favourite use case. The suspend
 * path takes the previous key straight from the favourites lists repository and asks the property
 * detail service for it. The Rx path lowers the favourites repository's current index by one,
 * saves it and fetches that favourite's detail.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.service.GetFavoriteDetailService
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetPreviousFavoriteUseCase(
    private val favoritesListsRepository: FavoritesListsRepository,
    private val getPropertyDetailService: GetPropertyDetailService,
    private val favoritesRepository: FavoritesRepository,
    private val getFavoriteDetailService: GetFavoriteDetailService
) : UseCase() {

    suspend fun getPreviousFavorite(): PropertyDetailDomainModel = execute {
        // Unlike the next-favourite path, no request is built and no list is loaded here as a
        // fallback.
        val previousFavorite = favoritesListsRepository.getPreviousFavoriteDetail()

        getPropertyDetailService.getProperty(
            PropertyRequestDomainModel.Standard(previousFavorite)
        )
    }

    /**
     * The favourite before the one shown, by index in the favourites screen's list; it becomes the
     * current one.
     */
    fun getPreviousFavoriteRx(): Single<PropertyDetailDomainModel> = rxSingle {
        // For example, currentIndex 4 gives index 3, which is saved before the detail is fetched.
        val index = favoritesRepository.propertyListPositionDomainModel.currentIndex - 1
        val favorite = favoritesRepository.getFavorite(index)
        favoritesRepository.setCurrentIndex(index)
        getFavoriteDetailService.getFavoriteDetail(favorite)
    }
}
