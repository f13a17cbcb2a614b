/*
 * Converts UI models of assigned favorites lists back into domain models, reading the list fields
 * from the nested favoriteList.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model.mapper

import com.zalsafen.lantevex.favorite.domain.model.FavoritesListAssignedDomainModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel

class FavoritesListsAssignedUiDomainMapper {

    fun map(favoritesListsAssignedUiModel: List<FavoritesListAssignedUiModel>): List<FavoritesListAssignedDomainModel> =
        favoritesListsAssignedUiModel.map { map(it) }

    fun map(favoritesListAssignedUiModel: FavoritesListAssignedUiModel): FavoritesListAssignedDomainModel =
        with(favoritesListAssignedUiModel.favoriteList) {
            // The arguments are positional, so their order must match the
            // FavoritesListAssignedDomainModel constructor. The type goes back as its enum name,
            // and null pictures are dropped, so the picture list can come out shorter.
            FavoritesListAssignedDomainModel(
                favoritesListId,
                title,
                favoritesListType.name,
                countFavorites,
                pictures.filterNotNull(),
                favoritesListAssignedUiModel.assignedFavorite,
                favoritesListAssignedUiModel.isCollaborative
            )
        }
}
