/*
 * Bundles a numeric price with its formatted description, its difference text and its billing
 * period.
 */
package com.zalsafen.lantevex.properties.common.domain.model

import com.fenlelia.lantevex.base.domain.enums.PeriodType

data class PropertyPriceDomainModel(
    val price: Int,
    val priceDescription: String,
    val diffPrice: String,
    val periodicity: PeriodType
) {
    companion object
}
