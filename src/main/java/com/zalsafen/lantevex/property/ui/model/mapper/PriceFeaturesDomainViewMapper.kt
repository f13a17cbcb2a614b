/*
 * Copies the community costs and the deposit flag from the price features domain model into its
 * view model unchanged.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.zalsafen.lantevex.property.domain.model.PriceFeaturesDomainModel
import com.zalsafen.lantevex.property.ui.model.PriceFeaturesViewModel

object PriceFeaturesDomainViewMapper {

    fun map(priceFeaturesDomainModel: PriceFeaturesDomainModel) =
        PriceFeaturesViewModel(
            communityCosts = priceFeaturesDomainModel.communityCosts,
            lessThanTwoMonthsDeposit = priceFeaturesDomainModel.lessThanTwoMonthsDeposit
        )
}
