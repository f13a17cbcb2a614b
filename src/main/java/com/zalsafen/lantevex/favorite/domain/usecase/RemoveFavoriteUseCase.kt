/*
 * Removes a favorite by property key by handing it to the remove service.
 */
package com.zalsafen.lantevex.favorite.domain.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.favorites.domain.service.RemoveFavoriteService
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

@OpenClassOnDebug
class RemoveFavoriteUseCase(private val removeFavoriteService: RemoveFavoriteService) {

    /**
     * Returns the service's Boolean unchanged, with no Either wrapping.
     */
    suspend fun removeFavorite(propertyKeyDomainModel: PropertyKeyDomainModel): Boolean {
        return removeFavoriteService.removeFavorite(propertyKeyDomainModel)
    }

}
