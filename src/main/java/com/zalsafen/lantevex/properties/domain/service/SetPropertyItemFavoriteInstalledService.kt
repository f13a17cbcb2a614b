package com.zalsafen.lantevex.properties.domain.service

import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

/**
 * Sets isFavorite and favoriteAd from the favourite id that the repository holds for the item's
 * key, whatever the incoming model carried.
 */
class SetPropertyItemFavoriteInstalledService(
    private val favoriteRepository: FavoriteRepository
) : SetPropertyItemFavoriteService {

    override suspend fun setPropertyItemFavoriteStatus(propertyItemDomainModel: PropertyItemDomainModel): PropertyItemDomainModel {
        val favoriteId = favoriteRepository.getFavoriteId(propertyItemDomainModel.propertyKey)
        return propertyItemDomainModel.copy(
            isFavorite = favoriteId != null,
            favoriteAd = favoriteId?.let(::FavoriteAdDomainModel)
        )
    }
}
