/*
 * Holds a page of FavoriteDomainModel items with a separate totalFavorites count and a PageCount.
 */
package com.zalsafen.lantevex.favorite.domain.model

import com.fenlelia.lantevex.favorites.domain.model.FavoriteDomainModel
import com.zalsafen.lantevex.filter.domain.model.PageCount

data class PaginatedFavoritesDomainModel(
    val items: List<FavoriteDomainModel>,
    val totalFavorites: Int,
    val pageCount: PageCount
) {
    companion object
}
