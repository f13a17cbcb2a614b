package com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType
import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType

/**
 * A link's purchase type read as the filter's construction type (written from its caller,
 * UrlParametersDtoToFilterDomainMapper): the reverse of FilterPurchaseTypeDomainDtoMapper, so a
 * link without a purchase type searches all construction types.
 */
class FilterPurchaseTypeDtoDomainMapper {

    fun map(purchaseDataType: PurchaseDataType?): FilterConstructionType =
        when (purchaseDataType) {
            PurchaseDataType.SECOND_HAND -> FilterConstructionType.SecondHand
            PurchaseDataType.NEW_HOME -> FilterConstructionType.NewHousing
            else -> FilterConstructionType.All
        }
}
