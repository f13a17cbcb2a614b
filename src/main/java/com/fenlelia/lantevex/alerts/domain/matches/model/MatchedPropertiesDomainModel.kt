/*
 * Groups matched-property entries under one saved-search id and its offer type.
 */
package com.fenlelia.lantevex.alerts.domain.matches.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

data class MatchedPropertiesDomainModel(
    val savedSearchId: String,
    val offerType: OfferType,
    val matches: List<MatchedPropertyDomainModel>
)
