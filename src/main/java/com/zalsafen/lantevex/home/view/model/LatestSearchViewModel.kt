/*
 * Holds the latest search section title and its property cards, and returns updated copies when a
 * favorite is toggled.
 */
package com.zalsafen.lantevex.home.view.model

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconViewModel

data class LatestSearchViewModel(
    val title: String,
    val items: List<LatestSearchPropertyItemViewModel>
) {

    fun withFavoriteChanged(
        favoriteIcon: FavoriteIconViewModel,
        isFavorite: Boolean
    ): LatestSearchViewModel {

        // Every item whose key equals the icon's property key gets the icon with the new
        // selection. Other items stay as they are, and if no key matches the list is unchanged.
        val updatedItems = items.map { latestSearchPropertyItem ->
            if (latestSearchPropertyItem.key == favoriteIcon.propertyKey) {
                latestSearchPropertyItem.copy(iconFavorite =
                favoriteIcon.changeSelected(isFavorite))
            } else {
                latestSearchPropertyItem
            }
        }

        return copy(
            items = updatedItems
        )
    }
}
