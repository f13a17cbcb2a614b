/*
 * Declares favorite storage operations keyed by user and property key, with a shared stream of add
 * and remove events that the use cases read.
 */
package com.fenlelia.lantevex.favorite.icon.domain.repository

import com.fenlelia.lantevex.favorite.icon.domain.model.FavoriteDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

import kotlinx.coroutines.flow.MutableSharedFlow

interface FavoriteIconRepository {

    /**
     * Returned as a mutable shared flow, so holders can both emit and collect.
     */
    fun getFavoriteIconUpdates(): MutableSharedFlow<FavoriteIconUpdates>
    suspend fun addFavorite(
        userId: String,
        propertyKey: PropertyKeyDomainModel,
        promotionId: String
    ): FavoriteDomainModel?

    suspend fun isFavoriteDeletable(userId: String, favoriteId: String): Boolean

    suspend fun getFavoriteById(propertyKeyDomainModel: PropertyKeyDomainModel): FavoriteDomainModel?

    suspend fun removeFavorite(
        userId: String,
        propertyKey: PropertyKeyDomainModel,
        favoriteId: String
    )
}
