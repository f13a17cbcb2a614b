/*
 * Converts a domain PurchaseType to the data layer's PurchaseDataType, reversing the enum overload
 * of PurchaseTypeDataDomainMapper, so ALL is sent as UNDEFINED.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType

class PurchaseTypeDomainDataMapper {

    fun map(purchaseType: PurchaseType) = when (purchaseType) {
        PurchaseType.ALL -> PurchaseDataType.UNDEFINED
        PurchaseType.NEW_HOUSING -> PurchaseDataType.NEW_HOME
        PurchaseType.SECOND_HAND -> PurchaseDataType.SECOND_HAND
    }
}
