/*
 * Persistence contract that takes a user id, a favorite id and a batch of per-list assign or
 * unassign actions to apply.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.domain.repository

import com.fenlelia.lantevex.favorites.favorite.icon.domain.model.FavoriteAssignationListDomainModel

interface FavoritesFavoriteIconRepository {

    suspend fun updateFavoriteAssignationLists(
        userLoggedId: String,
        favoriteId: String,
        assignationLists: List<FavoriteAssignationListDomainModel>
    )

}
