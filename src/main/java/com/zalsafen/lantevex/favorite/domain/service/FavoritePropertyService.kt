package com.zalsafen.lantevex.favorite.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoriteRepository
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel

class FavoritePropertyService(private val favoriteRepository: FavoriteRepository) : UseCase() {

    suspend fun updatePropertyFavoriteStatus(propertyDetailDomainModel: PropertyDetailDomainModel) = execute {
        val favoriteId = favoriteRepository.getFavoriteId(propertyDetailDomainModel.propertyKey)

        // Both fields come from one lookup, so isFavorite is true exactly when
        // favoriteAd is present and carries that id.
        propertyDetailDomainModel.copy(
            isFavorite = favoriteId != null,
            favoriteAd = if (favoriteId != null) FavoriteAdDomainModel(favoriteId) else null
        )
    }
}
