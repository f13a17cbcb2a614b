/*
 * Converts a category and a purchase type into the three basic ads tracking fields.
 */
package com.zalsafen.lantevex.properties.tracking.model.mapper

import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.filter.domain.model.FilterPurchaseType
import com.zalsafen.lantevex.tracking.model.ads.BasicAdsTrackingModel

class BasicAdsTrackingMapper {
    fun map(categoryType: CategoryType, purchaseType: FilterPurchaseType): BasicAdsTrackingModel {
        // The category subtypes are joined by each entry's name with commas, so two subtypes A and
        // B give "A,B". The sell type comes from the purchase type.
        return BasicAdsTrackingModel(
            categoryClass = categoryType.trackingName,
            categorySubtype = categoryType.categorySubtype.joinToString(separator = ",") { it.name },
            purchaseTrackingTranslation = purchaseType.toSellType()
        )
    }
}
