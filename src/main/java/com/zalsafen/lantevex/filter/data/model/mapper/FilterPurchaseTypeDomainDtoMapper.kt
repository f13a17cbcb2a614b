/*
 * Translates the construction-type filter into the API purchase type, with All mapping to null.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType

class FilterPurchaseTypeDomainDtoMapper {

    fun map(filterConstructionType: FilterConstructionType) =
        when (filterConstructionType) {
            FilterConstructionType.SecondHand -> PurchaseDataType.SECOND_HAND
            FilterConstructionType.NewHousing -> PurchaseDataType.NEW_HOME
            // All has no PurchaseDataType counterpart, which makes the return type nullable.
            FilterConstructionType.All -> null
        }
}
