/*
 * Turns a favorites domain page into the view model, mapping each item as a non-premium favorite
 * card and copying the totals and paging data.
 */
package com.zalsafen.lantevex.favorites.view.model.mapper

import com.zalsafen.lantevex.favorite.domain.model.FavoritesDomainModel
import com.zalsafen.lantevex.favorites.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.favorites.view.model.FavoritesViewModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel

class FavoritesDomainViewMapper(
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper
) {

    fun map(favorites: FavoritesDomainModel): FavoritesViewModel =
        favorites.toView()

    /**
     * Items are mapped with their list position. A PropertyPack4 result is unwrapped to its inner
     * property, and any item that still isn't an ItemViewModel.Property is dropped, so the item
     * list can be shorter than the domain list.
     */
    private fun FavoritesDomainModel.toView(): FavoritesViewModel =
        items.mapIndexed { index, item ->
            propertyItemDomainViewMapper.map(
                item = item,
                premium = false,
                index = index,
                favorite = true
            )
        }.map {
            (it as? ItemViewModel.PropertyPack4)?.property ?: it
        }.filterIsInstance<ItemViewModel.Property>().let {
            // The header count uses totalFavorites, not the number of items on this page.
            FavoritesViewModel(
                items = it,
                header = FavoriteHeaderViewModel(
                    count = this.totalFavorites
                ),
                indexSelected = Index(this.indexSelected),
                totalFavorites = this.totalFavorites,
                pageCount = this.pageCount
            )
        }

}
