/*
 * Builds the navigation-argument form of duplicate ads from domain models, so they can be passed
 * on and later rebuilt by DuplicateContactsArgumentsUiMapper.
 */
package com.fenlelia.lantevex.contact.presentation.model.mapper

import com.fenlelia.lantevex.contact.domain.model.DuplicateAdDomainModel
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdArgumentsModel
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdPricesArgumentsModel
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel

class DuplicateContactsDomainArgumentsMapper {

    fun map(duplicateAds: List<DuplicateAdDomainModel>): DuplicateAdsArgumentsModel {
        val duplicatesUi = duplicateAds.map {
            // hasAmountDrop is true when any price has amountDrop above zero: amounts [0, 3] give
            // true, while [0, 0] or no prices give false; priceDescription comes from the ad
            // itself, not from its prices.
            DuplicateAdArgumentsModel(
                propertyId = it.propertyId,
                isChecked = true,
                photo = it.photo,
                agency = it.agency,
                prices = DuplicateAdPricesArgumentsModel(
                    priceDescription = it.priceDescription,
                    hasAmountDrop = it.prices.firstOrNull { it.amountDrop > 0 } != null
                )
            )
        }
        return DuplicateAdsArgumentsModel(
            duplicates = duplicatesUi
        )
    }
}
