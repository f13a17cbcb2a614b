/*
 * Domain shape of a shared list: its title, one page of favorites and an optional shared URL.
 */
package com.zalsafen.lantevex.sharedfavoritesbase.domain.model

import com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.api.model.PaginatedSharedFavoritesDomainModel

data class FavoritesSharedListDomainModel(
    val title: String,
    val paginatedFavorites: PaginatedSharedFavoritesDomainModel,
    val sharedUrl: String?
)
