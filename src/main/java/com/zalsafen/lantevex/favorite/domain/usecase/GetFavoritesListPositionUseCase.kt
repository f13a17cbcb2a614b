/*
 * Exposes the list position that FavoritesRepository currently holds, reading the repository
 * property directly without suspending or going through a UseCase.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository

class GetFavoritesListPositionUseCase(
    private val favoritesRepository: FavoritesRepository
) {

    fun getFavoritesListPosition(): PropertyListPositionDomainModel =
        favoritesRepository.propertyListPositionDomainModel
}
