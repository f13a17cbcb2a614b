/*
 * Describes which page of favorites to request and converts it to a domain FavoritesRequest,
 * always with the default list page size.
 */
package com.zalsafen.lantevex.favorites.view.model

import com.zalsafen.lantevex.favorite.domain.model.FavoritesRequest
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.toPropertiesIndex

sealed class FavoritesArguments(
    open val index: Index
) {

    object FirstPage : FavoritesArguments(Index.first()) {
        fun toDomain() = FavoritesRequest.Standard(
            index = index.toPropertiesIndex(),
            pageNumber = PageCount.first,
            pageSize = PageSize.defaultList
        )
    }

    data class Standard(
        override val index: Index
    ) : FavoritesArguments(index) {
        /**
         * The caller supplies the page number, and the stored index is converted as it stands.
         */
        fun toDomain(pageNumber: PageCount) = FavoritesRequest.Standard(
            index = index.toPropertiesIndex(),
            pageNumber = pageNumber,
            pageSize = PageSize.defaultList
        )

        companion object
    }
}
