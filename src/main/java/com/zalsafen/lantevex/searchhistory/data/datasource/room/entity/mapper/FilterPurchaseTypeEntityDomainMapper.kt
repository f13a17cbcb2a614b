/*
 * Decodes a stored purchaseTypeId back into a FilterConstructionType, the reverse of
 * FilterPurchaseTypeDomainEntityMapper.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType

class FilterPurchaseTypeEntityDomainMapper {
    /**
     * Any other id, such as 0 or 7, falls back to All.
     */
    fun map(purchaseTypeId: Int): FilterConstructionType {
        return when (purchaseTypeId) {
            1 -> FilterConstructionType.SecondHand
            2 -> FilterConstructionType.NewHousing
            else -> FilterConstructionType.All
        }
    }
}
