/*
 * Holds one mapped page of favorite property items, with the header, selected index, total
 * favorites count and page count taken from the domain model.
 */
package com.zalsafen.lantevex.favorites.view.model

import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel

data class FavoritesViewModel(
    val items: List<ItemViewModel.Property>,
    val header: FavoriteHeaderViewModel,
    val indexSelected: Index,
    val totalFavorites: Int,
    val pageCount: PageCount
) {
    companion object
}
