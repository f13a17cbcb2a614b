/*
 * Opens a favourite's detail in two ways: a suspend path that first marks the property as the
 * current one in the favourites list and then delegates to GetFavoriteDetailUseCase, and an RxJava
 * Single path that picks the favourite by the index stored in FavoritesRepository.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.favorite.domain.service.GetFavoriteDetailService
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetFavoriteUseCase(
    private val favoritesListsRepository: FavoritesListsRepository,
    private val getFavoriteDetailUseCase: GetFavoriteDetailUseCase,
    private val favoritesRepository: FavoritesRepository,
    private val getFavoriteDetailService: GetFavoriteDetailService
) : UseCase() {

    suspend fun getFavoriteDetail(propertyKey: PropertyKeyDomainModel): PropertyDetailDomainModel = execute {
        // The current index is set before the detail loads, so it has already moved even if
        // loading then fails.
        favoritesListsRepository.setCurrentFavoriteDetailIndex(propertyKey)
        getFavoriteDetailUseCase.getFavoriteDetail(propertyKey)
    }

    /**
     * The favourite that the favourites screen opened, by its index in that screen's list.
     */
    fun getFavoriteRx(): Single<PropertyDetailDomainModel> = rxSingle {
        // rxSingle runs this block when the Single is subscribed, so the index is read at
        // subscription time, not when getFavoriteRx is called.
        val index = favoritesRepository.propertyListPositionDomainModel.currentIndex
        getFavoriteDetailService.getFavoriteDetail(favoritesRepository.getFavorite(index))
    }
}
