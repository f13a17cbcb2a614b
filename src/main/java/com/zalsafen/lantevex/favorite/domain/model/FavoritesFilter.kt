/*
 * Describes a favorites query for a user. List selects a page by PageCount, while Detail targets
 * one entry by PropertiesIndex. Internal constructors keep construction inside the module, as
 * toFavoritesFirstPage does.
 */
package com.zalsafen.lantevex.favorite.domain.model

import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex
import com.fenlelia.lantevex.user.domain.UserId

sealed class FavoritesFilter {

    data class List internal constructor(
        val userId: UserId,
        val pageSize: PageSize,
        val sort: Int,
        val pageCount: PageCount
    ) : FavoritesFilter() {
        /**
         * The empty companion gives callers a hook for extension factories.
         */
        companion object
    }

    data class Detail internal constructor(
        val userId: UserId,
        val pageSize: PageSize,
        val sort: Int,
        val index: PropertiesIndex
    ) : FavoritesFilter() {
        companion object
    }
}
