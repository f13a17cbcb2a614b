/*
 * Groups matched properties of one saved search under one offer type; the empty companion allows
 * companion extensions.
 */
package com.zalsafen.lantevex.matches.domain.model

import com.zalsafen.lantevex.base.domain.enums.OfferType

data class MatchedPropertiesDomainModel(
    val savedSearchId: String,
    val offerType: OfferType,
    val matches: List<MatchedPropertyDomainModel>
) {
    companion object
}
