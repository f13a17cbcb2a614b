/*
 * Carries a listing's numeric price with its text forms and the period type it applies to.
 */
package com.zalsafen.lantevex.properties.domain.model

import com.zalsafen.lantevex.base.domain.enums.PeriodType

data class PropertyPriceDomainModel(
    val price: Int,
    val priceDescription: String,
    val diffPrice: String,
    val periodicity: PeriodType
) {
    companion object
}
