package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class GetFavoriteUseCase(
    private val favoritesListsRepository: FavoritesListsRepository,
    private val getFavoriteDetailUseCase: GetFavoriteDetailUseCase
) : UseCase() {

    suspend fun getFavoriteDetail(propertyKey: PropertyKeyDomainModel): PropertyDetailDomainModel = execute {
        // The current index is set before the detail is loaded, so it stays updated even when
        // loading the detail throws.
        favoritesListsRepository.setCurrentFavoriteDetailIndex(propertyKey)
        getFavoriteDetailUseCase.getFavoriteDetail(propertyKey)
    }

}
