/*
 * Converts a favorite domain model into a map UI model by taking the property item from either
 * favorite variant and passing it to the shared map mapper.
 */
package com.zalsafen.lantevex.favorites.ui.map.view.mapper

import com.fenlelia.lantevex.favorites.domain.model.FavoriteDomainModel
import com.zalsafen.lantevex.map.view.compose.model.MapUiModel
import com.zalsafen.lantevex.map.view.compose.model.mapper.MapDomainUiMapper

class FavoriteMapDomainUiMapper(
    private val mapDomainUiMapper: MapDomainUiMapper
) {
    fun map(favoriteDomainModel: FavoriteDomainModel): MapUiModel = with(favoriteDomainModel) {
        // Both variants carry a propertyItem, so each branch makes the same call.
        when (this) {
            is FavoriteDomainModel.Item -> {
                mapDomainUiMapper.map(propertyItem)
            }
            is FavoriteDomainModel.CollaborativeItem ->
                mapDomainUiMapper.map(propertyItem)
        }
    }
}
