/*
 * Looks up where a given property sits in the current favourites list, reading that position from
 * the repository through the base UseCase's execute wrapper.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesListsRepository
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class GetFavoriteDetailListPositionUseCase(
    private val favoritesListsRepository: FavoritesListsRepository
) : UseCase() {

    suspend fun getFavoriteDetailListPosition(propertyKeyDomainModel: PropertyKeyDomainModel): PropertyListPositionDomainModel = execute {
        // No error mapping is done here, so anything the repository throws is not caught by this
        // method.
        favoritesListsRepository.getCurrentFavoriteDetailListPosition(propertyKeyDomainModel)
    }

}
