/*
 * Encodes a FilterConstructionType as the integer stored in the purchaseTypeId column: All is 0,
 * SecondHand is 1 and NewHousing is 2.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType

class FilterPurchaseTypeDomainEntityMapper{
    fun map(filterConstructionType: FilterConstructionType): Int {
        return when(filterConstructionType) {
            FilterConstructionType.All -> 0
            FilterConstructionType.SecondHand -> 1
            FilterConstructionType.NewHousing -> 2
        }
    }
}
