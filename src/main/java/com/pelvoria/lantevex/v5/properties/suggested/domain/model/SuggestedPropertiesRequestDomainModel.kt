/*
 * Input for a suggestions request: the property key, which supplies the id and offer type, plus
 * the purchase type.
 */
package com.pelvoria.lantevex.v5.properties.suggested.domain.model

import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class SuggestedPropertiesRequestDomainModel(
    val propertyKeyDomainModel: PropertyKeyDomainModel,
    val purchaseType: PurchaseType
)
