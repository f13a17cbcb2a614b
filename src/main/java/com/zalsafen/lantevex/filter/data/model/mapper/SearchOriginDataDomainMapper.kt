/*
 * Parses a stored origin string, where only "AI" gives SearchOrigin.AI and null or any other value
 * gives DEFAULT.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.zalsafen.lantevex.filter.domain.model.SearchOrigin

class SearchOriginDataDomainMapper {

    fun map(origin: String?) =
        when (origin) {
            "AI" -> SearchOrigin.AI
            "DEFAULT" -> SearchOrigin.DEFAULT
            else -> SearchOrigin.DEFAULT
        }
}
