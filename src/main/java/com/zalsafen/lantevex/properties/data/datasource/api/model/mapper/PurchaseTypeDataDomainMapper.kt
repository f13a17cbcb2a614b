/*
 * Turns API purchase data into the domain purchase type, either from the purchase enum or from a
 * development flag given as text.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.properties.data.datasource.api.model.PurchaseDataType

class PurchaseTypeDataDomainMapper {

    fun map(purchaseType: PurchaseDataType): PurchaseType =
        when (purchaseType) {
            PurchaseDataType.UNDEFINED -> PurchaseType.ALL
            PurchaseDataType.NEW_HOME -> PurchaseType.NEW_HOUSING
            PurchaseDataType.SECOND_HAND -> PurchaseType.SECOND_HAND
        }

    /**
     * A null string passes the safe call as null and gives ALL. For other text, the branch follows
     * whatever toBooleanOrDefault returns, with true meaning NEW_HOUSING.
     */
    fun map(isDevelopment: String?): PurchaseType =
        when(isDevelopment?.toBooleanOrDefault()){
            null -> PurchaseType.ALL
            false -> PurchaseType.SECOND_HAND
            true -> PurchaseType.NEW_HOUSING
        }
}
