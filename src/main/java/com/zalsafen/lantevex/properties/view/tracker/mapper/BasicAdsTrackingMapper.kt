/*
 * Builds the basic ads tracking model from a category and a construction type, carrying the
 * category's tracking name, its subtype names and the derived sell type.
 */
package com.zalsafen.lantevex.properties.view.tracker.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType
import com.zalsafen.lantevex.tracking.model.ads.BasicAdsTrackingModel

class BasicAdsTrackingMapper {
    fun map(
        categoryType: CategoryType,
        purchaseType: FilterConstructionType
    ): BasicAdsTrackingModel {
        // Subtype names are joined with commas, so subtypes A and B give "A,B".
        return BasicAdsTrackingModel(
            property = categoryType.trackingName,
            propertySub = categoryType.categorySubtype.joinToString(",") { it.name },
            sellType = purchaseType.toSellType()
        )
    }
}
