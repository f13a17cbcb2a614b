/*
 * Holds one matched property id, its match type and match time as a String.
 */
package com.zalsafen.lantevex.matches.domain.model

import com.zalsafen.lantevex.base.domain.enums.MatchType

data class MatchedPropertyDomainModel(
    val propertyId: String,
    val matchType: MatchType,
    val matchedAt: String
) {
    companion object
}
