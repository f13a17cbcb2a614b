/*
 * Records one property id, its match type and its matchedAt value as a string.
 */
package com.fenlelia.lantevex.alerts.domain.matches.model

import com.fenlelia.lantevex.base.domain.enums.MatchType

data class MatchedPropertyDomainModel(
    val propertyId: String,
    val matchType: MatchType,
    val matchedAt: String
)
