/*
 * Describes a favorites page request. Standard is the only variant and is built only inside the
 * module, with its empty companion left for extension factories.
 */
package com.zalsafen.lantevex.favorite.domain.model

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.properties.domain.model.PropertiesIndex

sealed class FavoritesRequest {
    abstract val favoritesIndex: PropertiesIndex
    abstract val pageCount: PageCount
    abstract val pageSize: PageSize
    /**
     * Sort is typed as FilterSortBy here, whereas FavoritesFilter stores its plain Int value.
     */
    abstract val sort: FilterSortBy

    data class Standard internal constructor(
        override val favoritesIndex: PropertiesIndex,
        override val pageCount: PageCount,
        override val pageSize: PageSize,
        override val sort: FilterSortBy
    ) : FavoritesRequest() {
        companion object
    }
}
