/*
 * Builds the screen model of a shared favorites list from the domain result. Each property on the
 * page becomes a card through PropertyItemDomainViewMapper, and the list's shared URL is parsed by
 * SharedUrlUiMapper. A sorting dialog is attached, with the option the page was requested with
 * marked as selected. The dialog's labels are resolved once, when the mapper is built, so
 * StringProvider must already work at construction.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.sharedfavoritesbase.domain.model.FavoritesSharedListDomainModel
import com.zalsafen.lantevex.sharedfavoritesui.list.model.FavoritesSharedListUiModel

class FavoritesSharedListDomainUiMapper (
    private val stringProvider: StringProvider,
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val sharedUrlUiMapper: SharedUrlUiMapper
) {

    /**
     * Fixed order of the six sort options in the dialog. Each label is read from resources once,
     * here, and each item's value is the FilterSortBy value that map later sets as
     * selectedItemValue.
     */
    private val sortingDialogItemUiModel = listOf(
        FilterSortBy.FAVORITE_ID_DESC to R.string.favorite_date,
        FilterSortBy.LESS_EXPENSIVE to R.string.cheapest,
        FilterSortBy.MORE_EXPENSIVE to R.string.most_expensive,
        FilterSortBy.MORE_M2 to R.string.more_m2,
        FilterSortBy.LESS_M2 to R.string.less_m2,
        FilterSortBy.LESS_EXPENSIVE_M2 to R.string.cheapest_m2
    ).map { (sortBy, stringId) ->
        SortingDialogItemUiModel(
            text = stringProvider.getString(stringId),
            value = sortBy.value
        )
    }

    /**
     * The cards are the list's properties in the order of the page; the sort option shown as
     * selected is the one the page was asked with.
     */
    fun map(favoritesSharedList: FavoritesSharedListDomainModel, sortByValue: Int): FavoritesSharedListUiModel =
        with(favoritesSharedList) {
            // Items that are not PropertyItemDomainModel are dropped before indexing, so positions
            // count only properties: items [property, other, property] give cards at positions 0
            // and 1. A null shared URL, or one without ?l= or &h=, leaves sharedUrl null.
            FavoritesSharedListUiModel(
                propertiesItem = paginatedFavorites.items
                    .filterIsInstance<PropertyItemDomainModel>()
                    .mapIndexed { position, property ->
                        propertyItemDomainViewMapper.mapPropertyItem(
                            propertyItemDomainModel = property,
                            showDiscardIcon = false,
                            position = position,
                            from = PropertyItemDomainViewMapper.From.Favorites
                        )
                    },
                totalFavorites = paginatedFavorites.totalFavorites,
                pageCount = paginatedFavorites.pageCount,
                sharedUrl = sharedUrl?.let(sharedUrlUiMapper::map),
                sharedListTitle = title,
                sortingDialogUiModel = SortingDialogUiModel(
                    items = sortingDialogItemUiModel,
                    selectedItemValue = sortByValue
                )
            )
        }
}
