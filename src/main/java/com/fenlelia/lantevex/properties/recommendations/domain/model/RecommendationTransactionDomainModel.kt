/*
 * Holds an offer type with an optional price and a price drop stored as text.
 */
package com.fenlelia.lantevex.properties.recommendations.domain.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

data class RecommendationTransactionDomainModel(
    val type: OfferType,
    val price: Int?,
    val priceDrop: String?
)
