/*
 * A page of favorites with the selected index, the overall total and a page count, as the
 * favorites repository returns it.
 */
package com.zalsafen.lantevex.favorite.domain.model

import com.fenlelia.lantevex.favorites.domain.model.FavoriteDomainModel
import com.zalsafen.lantevex.filter.domain.model.PageCount

data class FavoritesDomainModel(
    val items: List<FavoriteDomainModel>,
    val indexSelected: Int,
    val totalFavorites: Int,
    val pageCount: PageCount
)
