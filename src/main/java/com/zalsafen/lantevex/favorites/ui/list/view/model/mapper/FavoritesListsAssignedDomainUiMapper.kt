/*
 * Converts assigned-favorites-list domain models into UI models. Each one is rebuilt as a
 * FavoriteListDomainModel and passed to FavoritesListsDomainUiMapper, so its list part is built
 * the same way as an ordinary list. The assignedFavorite and isCollaborative flags are copied
 * across unchanged.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model.mapper

import com.zalsafen.lantevex.favorite.domain.model.FavoriteListDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListAssignedDomainModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel

class FavoritesListsAssignedDomainUiMapper(
    private val favoritesListsDomainUiMapper: FavoritesListsDomainUiMapper
) {

    fun map(favoritesListsAssignedDomainModel: List<FavoritesListAssignedDomainModel>): List<FavoritesListAssignedUiModel> =
        favoritesListsAssignedDomainModel.map { map(it) }

    /**
     * sharedUrl and collaboration are set to null. With a null collaboration, the shared mapper
     * shows the share and invite options, leaves the collaboration avatars and collaborative edit
     * model null, and shows edit only for types other than DEFAULT.
     */
    fun map(favoritesListAssignedDomainModel: FavoritesListAssignedDomainModel): FavoritesListAssignedUiModel =
        FavoritesListAssignedUiModel(
            favoriteList = favoritesListsDomainUiMapper.map(
                FavoriteListDomainModel(
                    favoritesListId = favoritesListAssignedDomainModel.favoritesListId,
                    title = favoritesListAssignedDomainModel.title,
                    favoritesListType = favoritesListAssignedDomainModel.favoritesListType,
                    countFavorites = favoritesListAssignedDomainModel.countFavorites,
                    multimediaUrls = favoritesListAssignedDomainModel.multimediaUrls,
                    sharedUrl = null,
                    collaboration = null,
                )
            ),
            assignedFavorite = favoritesListAssignedDomainModel.assignedFavorite,
            isCollaborative = favoritesListAssignedDomainModel.isCollaborative
        )
}
