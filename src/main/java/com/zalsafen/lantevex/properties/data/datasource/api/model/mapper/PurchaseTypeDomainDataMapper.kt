/*
 * Maps a domain purchase type onto the API purchase type, turning ALL into UNDEFINED. Each case
 * reverses the enum overload of PurchaseTypeDataDomainMapper, so a value survives the round trip.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PurchaseDataType

class PurchaseTypeDomainDataMapper {

    fun map(purchaseType: PurchaseType): PurchaseDataType =
        when (purchaseType) {
            PurchaseType.ALL -> PurchaseDataType.UNDEFINED
            PurchaseType.NEW_HOUSING-> PurchaseDataType.NEW_HOME
            PurchaseType.SECOND_HAND -> PurchaseDataType.SECOND_HAND
        }
}
