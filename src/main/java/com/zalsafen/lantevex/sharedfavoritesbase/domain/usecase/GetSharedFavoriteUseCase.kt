/*
 * Opens one favourite of the shared list by recording it as the current entry in the repository
 * and then loading its detail through the favourites detail use case.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoriteDetailUseCase
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class GetSharedFavoriteUseCase(
    private val repository : FavoritesSharedListsRepository,
    private val getFavoriteDetailUseCase: GetFavoriteDetailUseCase
): UseCase() {

    suspend fun getFavoriteDetail(propertyKey: PropertyKeyDomainModel): PropertyDetailDomainModel = execute {
        // The index is set before the detail loads, so the repository's cursor points at this
        // property even if loading fails.
        repository.setCurrentFavoriteDetailIndex(propertyKey)
        getFavoriteDetailUseCase.getFavoriteDetail(propertyKey)
    }
}
