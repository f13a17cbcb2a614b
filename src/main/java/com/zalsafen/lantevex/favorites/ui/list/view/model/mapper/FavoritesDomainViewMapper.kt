/*
 * Turns a favorites domain model into the favorites list view model. Each favorite's property item
 * goes through PropertyItemDomainViewMapper with its list position, the Favorites origin and no
 * discard icon. Wrapper presentation kinds are unwrapped to their inner property, and any result
 * that is not a Property is dropped. The header, selected index, total and page count come
 * straight from the domain model.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model.mapper

import com.fenlelia.lantevex.favorites.domain.model.FavoriteDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesDomainModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesViewModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

class FavoritesDomainViewMapper(
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
) {

    /**
     * Public entry point that delegates to the private extension.
     */
    fun map(favorites: FavoritesDomainModel): FavoritesViewModel = favorites.toView()

    /**
     * Positions come from the unfiltered domain list, so a dropped entry leaves a gap: if item 1
     * of three maps to a non-Property, the result keeps positions 0 and 2. The header and
     * totalFavorites use the domain total, not the size of the filtered list.
     */
    private fun FavoritesDomainModel.toView(): FavoritesViewModel =
        FavoritesViewModel(
            items = items
                .mapIndexed { index: Int, item: FavoriteDomainModel ->
                    propertyItemDomainViewMapper.mapPropertyItem(
                        propertyItemDomainModel = when (item) {
                            is FavoriteDomainModel.Item -> item.propertyItem
                            is FavoriteDomainModel.CollaborativeItem -> item.propertyItem
                        },
                        showDiscardIcon = false,
                        position = index,
                        from = PropertyItemDomainViewMapper.From.Favorites,
                    )
                }
                .map { item: ItemPresentationModel ->
                    when (item) {
                        is ItemPresentationModel.Premium -> item.property
                        is ItemPresentationModel.Advanced -> item.property
                        is ItemPresentationModel.Basic -> item.property
                        is ItemPresentationModel.SuperTop -> item.property
                        else -> item
                    }
                }
                .filterIsInstance<ItemPresentationModel.Property>(),
            header = FavoriteHeaderViewModel(totalFavorites),
            indexSelected = Index(this.indexSelected),
            totalFavorites = totalFavorites,
            pageCount = pageCount,
        )
}
