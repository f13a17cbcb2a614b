/*
 * Converts a sell-type string into a FilterConstructionType by exact, case-sensitive matching.
 * NEW_HOME, NEW and NEW_CONSTRUCTION all give NewHousing, and SECOND_HAND gives SecondHand. Null,
 * lowercase or any other value falls back to All.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType

class FilterPurchaseTypeStringDomainMapper {

    fun map(purchaseType: String?): FilterConstructionType {
        return when (purchaseType) {
            "NEW_HOME" -> FilterConstructionType.NewHousing
            "SECOND_HAND" -> FilterConstructionType.SecondHand
            "NEW" -> FilterConstructionType.NewHousing
            "NEW_CONSTRUCTION" -> FilterConstructionType.NewHousing
            else -> FilterConstructionType.All
        }
    }
}
