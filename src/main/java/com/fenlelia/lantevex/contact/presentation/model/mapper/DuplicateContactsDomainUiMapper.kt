package com.fenlelia.lantevex.contact.presentation.model.mapper

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdPricesUiModel
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.domain.model.DuplicateAdDomainModel

class DuplicateContactsDomainUiMapper {

    /**
     * Uses the same price-drop rule as DuplicateContactsDomainArgumentsMapper, so both paths
     * agree. isPriceDrop is false when no price has amountDrop above zero.
     */
    fun mapAdsList(duplicateAds: List<DuplicateAdDomainModel>): List<DuplicateAdUiModel> = duplicateAds.map {
        DuplicateAdUiModel(
            propertyId = it.propertyId,
            isDuplicatedAd = true,
            photoUrl = it.photo,
            agency = it.agency,
            prices = DuplicateAdPricesUiModel(
                exactPrice = it.priceDescription,
                isPriceDrop = it.prices.firstOrNull { it.amountDrop > 0 } != null
            )
        )
    }
}
