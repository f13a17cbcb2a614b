package com.zalsafen.lantevex.sharedfavoritesui.list.model

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy

/**
 * Both subclasses carry identical fields, so only the subclass tells a first page from a later
 * one.
 */
sealed class FavoritesSharedListPagination(
    open val sortBy: FilterSortBy,
    open val sharedUrlUiModel: SharedUrlUiModel,
) {
    class FirstPage(
        override val sortBy: FilterSortBy,
        override val sharedUrlUiModel: SharedUrlUiModel,
    ) : FavoritesSharedListPagination(sortBy, sharedUrlUiModel)

    class Paginated(
        override val sortBy: FilterSortBy,
        override val sharedUrlUiModel: SharedUrlUiModel,
    ) : FavoritesSharedListPagination(sortBy, sharedUrlUiModel)
}
