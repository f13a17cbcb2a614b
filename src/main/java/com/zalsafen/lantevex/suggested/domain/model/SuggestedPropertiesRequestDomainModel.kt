/*
 * Carries the inputs for a suggested-properties lookup: the key of a property and the purchase
 * type.
 */
package com.zalsafen.lantevex.suggested.domain.model

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class SuggestedPropertiesRequestDomainModel(
    val propertyKeyDomainModel: PropertyKeyDomainModel,
    val purchaseType: PurchaseType
)
