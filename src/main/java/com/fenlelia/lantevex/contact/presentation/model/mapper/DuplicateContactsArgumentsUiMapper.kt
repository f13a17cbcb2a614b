/*
 * Turns the navigation-argument form of duplicate ads back into UI models for the duplicate list,
 * copying each field one to one.
 */
package com.fenlelia.lantevex.contact.presentation.model.mapper

import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdPricesUiModel
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel

class DuplicateContactsArgumentsUiMapper {

    /**
     * Keeps input order and returns an empty list when there are no duplicates; isChecked is
     * always set to true, whatever the arguments held.
     */
    fun map(duplicateAds: DuplicateAdsArgumentsModel): List<DuplicateAdUiModel> = duplicateAds.duplicates.map { domainItem ->
        DuplicateAdUiModel(
            propertyId = domainItem.propertyId,
            isChecked = true,
            photo = domainItem.photo,
            agency = domainItem.agency,
            prices = DuplicateAdPricesUiModel(
                priceDescription = domainItem.prices.priceDescription,
                hasAmountDrop = domainItem.prices.hasAmountDrop
            )
        )
    }
}
