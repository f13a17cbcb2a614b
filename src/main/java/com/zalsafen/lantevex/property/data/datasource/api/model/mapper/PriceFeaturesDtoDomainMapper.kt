/*
 * Builds price features from an optional DTO. When the DTO is null, the safe calls hand null to
 * toBooleanOrDefault, so both flags take its default instead of failing.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.property.data.datasource.api.model.PriceFeaturesDto
import com.zalsafen.lantevex.property.domain.model.PriceFeaturesDomainModel

object PriceFeaturesDtoDomainMapper {

    fun map(priceFeaturesDto: PriceFeaturesDto?): PriceFeaturesDomainModel =
        PriceFeaturesDomainModel(
            communityCosts = priceFeaturesDto?.communityCosts.toBooleanOrDefault(),
            lessThanTwoMonthsDeposit = priceFeaturesDto?.lessThanTwoMonthsDeposit.toBooleanOrDefault()
        )
}
