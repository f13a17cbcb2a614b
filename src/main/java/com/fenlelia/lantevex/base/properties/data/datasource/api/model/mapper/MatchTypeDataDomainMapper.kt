/*
 * Converts a match type string from the data layer into a MatchType domain value.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MatchType

class MatchTypeDataDomainMapper {

    /**
     * Lowercasing first means "PriceDrop" and "PRICEDROP" both give PRICE_DROP, and any string not
     * listed gives UNDEFINED rather than failing.
     */
    fun map(type: String) = when (type.lowercase()) {
        "firstphoto" -> MatchType.FIRST_PHOTO
        "pricedrop" -> MatchType.PRICE_DROP
        "relaunch" -> MatchType.RELAUNCH
        "freshcontent" -> MatchType.FRESH_CONTENT
        "insert" -> MatchType.INSERT
        "tourvirtual" -> MatchType.VIRTUAL_TOUR

        else -> MatchType.UNDEFINED
    }
}
