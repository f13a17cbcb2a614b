/*
 * Builds the domain key that identifies a new favorite, made of the mapped property key and the
 * promotion id of the icon track model.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view.model.mapper

import com.zalsafen.lantevex.favorite.domain.model.NewFavoriteKeyDomainModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class IconFavoriteViewNewFavoriteKeyDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {

    /**
     * Only the property key goes through the injected mapper; the promotion id is passed through
     * as is.
     */
    fun map(favoriteIconTrack: FavoriteIconTrackModel): NewFavoriteKeyDomainModel {
        return NewFavoriteKeyDomainModel(
            propertyKeyViewDomainMapper.map(favoriteIconTrack.propertyKey),
            favoriteIconTrack.promotionId
        )
    }
}
