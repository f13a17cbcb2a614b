/*
 * Turns a match-type string from the data layer into the domain MatchType.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.MatchType

import java.util.Locale

class MatchTypeDataDomainMapper {

    fun map(type: String): MatchType {
        // Lower-casing with Locale.ROOT makes "PriceDrop" and "PRICEDROP" both hit "pricedrop".
        // Any unlisted string gives UNDEFINED.
        return when (type.lowercase(Locale.ROOT)) {
            "pricedrop" -> MatchType.PRICE_DROP
            "insert" -> MatchType.INSERT
            "freshcontent" -> MatchType.FRESH_CONTENT
            "relaunch" -> MatchType.RELAUNCH
            "tourvirtual" -> MatchType.VIRTUAL_TOUR
            "firstphoto" -> MatchType.FIRST_PHOTO
            else -> MatchType.UNDEFINED
        }
    }
}
