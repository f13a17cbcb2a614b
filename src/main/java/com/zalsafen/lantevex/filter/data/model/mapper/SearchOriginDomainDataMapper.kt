/*
 * Writes a SearchOrigin as the string SearchOriginDataDomainMapper reads back, so both values
 * round-trip.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.zalsafen.lantevex.filter.domain.model.SearchOrigin

class SearchOriginDomainDataMapper {

    fun map(origin: SearchOrigin) =
        when (origin) {
            SearchOrigin.DEFAULT -> "DEFAULT"
            SearchOrigin.AI -> "AI"
        }
}
