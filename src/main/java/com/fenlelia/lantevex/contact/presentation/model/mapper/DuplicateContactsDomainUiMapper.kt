/*
 * Maps domain duplicate ads straight to UI models, with the same rules as the domain-to-arguments
 * mapper but without the arguments step.
 */
package com.fenlelia.lantevex.contact.presentation.model.mapper

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdPricesUiModel
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.contact.domain.model.DuplicateAdDomainModel

class DuplicateContactsDomainUiMapper {

    /**
     * Order is kept and each ad starts checked; if every price has amountDrop at or below zero,
     * hasAmountDrop is false.
     */
    fun mapAdsList(duplicateAds: List<DuplicateAdDomainModel>): List<DuplicateAdUiModel> = duplicateAds.map {
        DuplicateAdUiModel(
            propertyId = it.propertyId,
            isChecked = true,
            photo = it.photo,
            agency = it.agency,
            prices = DuplicateAdPricesUiModel(
                priceDescription = it.priceDescription,
                hasAmountDrop = it.prices.firstOrNull { it.amountDrop > 0 } != null
            )
        )
    }
}
