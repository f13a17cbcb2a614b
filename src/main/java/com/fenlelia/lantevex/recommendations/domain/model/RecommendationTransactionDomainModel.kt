/*
 * An offer type with an optional price and price drop, both whole numbers.
 */
package com.fenlelia.lantevex.recommendations.domain.model

import com.fenlelia.lantevex.base.domain.enums.OfferType

data class RecommendationTransactionDomainModel(

    val type: OfferType,
    val price: Int?,
    val priceDrop: Int?

)
