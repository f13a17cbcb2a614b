/*
 * Converts a favorite icon's tracking model into the domain key for a new favorite. The property
 * key goes through the injected PropertyKeyViewDomainMapper, and the promotion id is carried
 * across unchanged.
 */
package com.zalsafen.lantevex.favorites.icon.view.model.mapper

import com.zalsafen.lantevex.favorite.domain.model.NewFavoriteKeyDomainModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class IconFavoriteViewNewFavoriteKeyDomainMapper(private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper) {

    fun map(favoriteIconTrack: FavoriteIconTrackModel): NewFavoriteKeyDomainModel {
        return NewFavoriteKeyDomainModel(propertyKeyViewDomainMapper.map(favoriteIconTrack.propertyKey), favoriteIconTrack.promotionId)
    }

}
