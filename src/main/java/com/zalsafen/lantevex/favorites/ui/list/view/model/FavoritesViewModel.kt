/*
 * Holds one loaded favorites state: cards, header, selected index, total count and page count.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model

import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

data class FavoritesViewModel(
    val items: List<ItemPresentationModel.Property>,
    val header: FavoriteHeaderViewModel,
    val indexSelected: Index,
    val totalFavorites: Int,
    val pageCount: PageCount
) {

    companion object
}
