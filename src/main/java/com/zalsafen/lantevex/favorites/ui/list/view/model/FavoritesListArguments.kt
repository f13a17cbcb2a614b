/*
 * Defines the two argument shapes for loading a favorites list: a first page and a paginated
 * continuation. Both carry the same sort order and list id, so the subclass is the only thing that
 * tells them apart. Each subclass overrides both properties and passes them on to the base
 * constructor.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy

sealed class FavoritesListArguments(
    open val sortBy: FilterSortBy,
    open val favoritesListId: String
) {
    class FirstPage(
        override val sortBy: FilterSortBy,
        override val favoritesListId: String
    ) : FavoritesListArguments(
        sortBy = sortBy,
        favoritesListId = favoritesListId
    ) {
        companion object
    }

    class Paginated(
        override val sortBy: FilterSortBy,
        override val favoritesListId: String
    ) : FavoritesListArguments(
        sortBy = sortBy,
        favoritesListId = favoritesListId
    ) {
        companion object
    }
}
