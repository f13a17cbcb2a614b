/*
 * Declares a deprecated mapper that holds a SearcherPropertyDtoDomainMapper and a
 * FavoriteFormatDate but defines no methods of its own.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.mapper.SearcherPropertyDtoDomainMapper

@Deprecated("unnecessary map")
class FavoriteSearcherDtoDomainMapper(
    private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper,
    private val favoriteFormatDate: FavoriteFormatDate
)
