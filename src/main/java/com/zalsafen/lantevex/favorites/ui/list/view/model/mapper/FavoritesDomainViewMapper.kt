package com.zalsafen.lantevex.favorites.ui.list.view.model.mapper

import com.zalsafen.lantevex.favorite.domain.model.FavoritesDomainModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesViewModel
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel

class FavoritesDomainViewMapper(
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
) {

    fun map(favorites: FavoritesDomainModel): FavoritesViewModel = favorites.toView()

    private fun FavoritesDomainModel.toView(): FavoritesViewModel =
        FavoritesViewModel(
            properties = items
                .mapIndexed { index: Int, item: PropertyItemDomainModel ->
                    propertyItemDomainViewMapper.map(
                        item = item,
                        selected = false,
                        index = index,
                        from = PropertyItemDomainViewMapper.From.Favorites,
                    )
                }
                .map { item: ItemViewModel ->
                    when (item) {
                        is ItemViewModel.Discarded -> item
                        is ItemViewModel.PropertyPremium -> item.property
                        is ItemViewModel.PropertyAdvanced -> item.property
                        is ItemViewModel.PropertyBasic -> item.property
                        is ItemViewModel.Property -> item
                    }
                }
                .filterIsInstance<ItemViewModel.Property>(),
            headerViewModel = FavoriteHeaderViewModel(totalFavorites),
            selectedIndex = Index(this.indexSelected),
            totalADS = totalFavorites,
            pageCount = pageCount,
        )
}
