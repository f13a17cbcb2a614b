/*
 * Gives each MatchType its string code for the data layer, with UNDEFINED giving null; JvmName
 * fixes the Java-visible class name for this function.
 */
@file:JvmName("MatchedPropertiesEntityDomainMapperKt")

package com.fenlelia.lantevex.alerts.data.matches.mapper

import com.fenlelia.lantevex.base.domain.enums.MatchType

fun MatchType.toData(): String? = when (this) {
    MatchType.INSERT -> "insert"
    MatchType.FRESH_CONTENT -> "freshContent"
    MatchType.PRICE_DROP -> "priceDrop"
    MatchType.RELAUNCH -> "relaunch"
    MatchType.FIRST_PHOTO -> "firstPhoto"
    MatchType.VIRTUAL_TOUR -> "tourVirtual"
    MatchType.UNDEFINED -> null
}
