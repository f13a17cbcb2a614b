/*
 * Converts purchase information from the data layer into the domain PurchaseType, taking it either
 * as a flag string or as a PurchaseDataType.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PurchaseDataType

class PurchaseTypeDataDomainMapper {

    /**
     * String.toBoolean is true only for "true" in any letter case, so "yes" gives SECOND_HAND, and
     * only a null string gives ALL.
     */
    fun map(isDevelopment: String?) = when (isDevelopment?.toBoolean()) {
        true -> PurchaseType.NEW_HOUSING
        false -> PurchaseType.SECOND_HAND
        else -> PurchaseType.ALL
    }

    fun map(purchaseType: PurchaseDataType) = when (purchaseType) {
        PurchaseDataType.UNDEFINED -> PurchaseType.ALL
        PurchaseDataType.NEW_HOME -> PurchaseType.NEW_HOUSING
        PurchaseDataType.SECOND_HAND -> PurchaseType.SECOND_HAND
    }
}
