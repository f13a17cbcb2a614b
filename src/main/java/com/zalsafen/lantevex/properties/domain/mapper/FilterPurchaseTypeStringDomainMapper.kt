/*
 * Maps a purchase type string to FilterPurchaseType: only an exact "NEW_CONSTRUCTION" gives
 * NewHousing, and null or anything else gives All.
 */
package com.zalsafen.lantevex.properties.domain.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterPurchaseType

class FilterPurchaseTypeStringDomainMapper {

    fun map(promotionTypeString: String?): FilterPurchaseType {
        return when (promotionTypeString) {
            "NEW_CONSTRUCTION" -> FilterPurchaseType.NewHousing
            else -> FilterPurchaseType.All
        }
    }

}
