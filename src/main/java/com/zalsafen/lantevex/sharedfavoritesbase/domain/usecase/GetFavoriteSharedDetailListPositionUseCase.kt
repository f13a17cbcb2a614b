/*
 * Asks the repository where a given property sits in the current shared favourites list, inside
 * the inherited execute block. The position is returned as the repository gives it.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.sharedfavoritesbase.data.repository.FavoritesSharedListsRepository
import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class GetFavoriteSharedDetailListPositionUseCase(
    private val repository: FavoritesSharedListsRepository
): UseCase() {

    suspend fun getFavoriteDetailListPosition(propertyKeyDomainModel: PropertyKeyDomainModel): PropertyListPositionDomainModel = execute {
        repository.getCurrentFavoriteDetailListPosition(propertyKeyDomainModel)
    }
}
