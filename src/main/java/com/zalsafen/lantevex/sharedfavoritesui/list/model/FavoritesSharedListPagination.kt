package com.zalsafen.lantevex.sharedfavoritesui.list.model

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy

/**
 * Both subclasses carry identical fields, so only the subclass tells a first page from a later
 * one; the URL stays private.
 */
sealed class FavoritesSharedListPagination(
    open val sortBy: FilterSortBy,
    private val sharedUrlUiModel: SharedUrlUiModel,
) {
    class FirstPage(
        override val sortBy: FilterSortBy,
        private val sharedUrlUiModel: SharedUrlUiModel,
    ) : FavoritesSharedListPagination(sortBy, sharedUrlUiModel)

    class Paginated(
        override val sortBy: FilterSortBy,
        private val sharedUrlUiModel: SharedUrlUiModel,
    ) : FavoritesSharedListPagination(sortBy, sharedUrlUiModel)
}
