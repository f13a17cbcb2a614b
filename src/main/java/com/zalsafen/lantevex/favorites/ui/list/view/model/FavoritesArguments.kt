/*
 * Describes how to ask for a page of favorites, either a later page at some index or the first
 * page, and converts it to a standard domain request with the default list page size.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.favorite.domain.model.FavoritesRequest
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.toPropertiesIndex

sealed class FavoritesArguments(open val index: Index, open val sortBy: FilterSortBy) {
    data class Paginated(
        override val index: Index,
        override val sortBy: FilterSortBy = FilterSortBy.defaultFavorites
    ) : FavoritesArguments(index, sortBy) {
        /**
         * The request uses the sortBy argument, not this instance's sortBy, and the given page
         * count, so callers choose both the page and the order.
         */
        fun toDomain(pageCount: PageCount, sortBy: FilterSortBy): FavoritesRequest.Standard {
            return FavoritesRequest.Standard(
                index.toPropertiesIndex(),
                pageCount,
                pageSize = PageSize.defaultList,
                sort = sortBy,
            )
        }

        companion object
    }

    /**
     * Always starts at Index.first(), so only the sort order can vary.
     */
    class FirstPage(override val sortBy: FilterSortBy = FilterSortBy.defaultFavorites) :
        FavoritesArguments(Index.first(), sortBy) {

        /**
         * Requests PageCount.first with the default list page size, sorted by the given argument
         * instead of the stored sortBy.
         */
        fun toDomain(sortBy: FilterSortBy): FavoritesRequest.Standard {
            return FavoritesRequest.Standard(
                index.toPropertiesIndex(),
                PageCount.first,
                pageSize = PageSize.defaultList,
                sort = sortBy
            )
        }

        companion object
    }
}
