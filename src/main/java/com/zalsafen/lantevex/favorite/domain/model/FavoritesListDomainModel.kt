/*
 * Holds one favorites list whose contents are a page of favorites instead of a count and URLs. The
 * share link and collaboration may be null.
 */
package com.zalsafen.lantevex.favorite.domain.model

import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainModel

data class FavoritesListDomainModel(
    val favoritesListId: String,
    val title: String,
    val favoritesListType: String,
    val paginatedFavorites: PaginatedFavoritesDomainModel,
    val sharedUrl: String?,
    val collaboration: CollaborationDomainModel?
) {
    companion object
}
