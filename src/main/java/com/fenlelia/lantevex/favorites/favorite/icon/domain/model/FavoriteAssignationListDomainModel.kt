/*
 * Pairs one favorites list id with the assign or unassign action for it.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.domain.model

data class FavoriteAssignationListDomainModel(
    val favoritesListId: String,
    val action: FavoriteAssignation,
)
