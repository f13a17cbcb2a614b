/*
 * Builds the domain request for suggested properties from a view-level property key and a purchase
 * type. The key goes through the injected key mapper, and the purchase type is passed on
 * unchanged.
 */
package com.pelvoria.lantevex.v5.properties.suggested.model.mapper

import com.pelvoria.lantevex.v5.properties.suggested.domain.model.SuggestedPropertiesRequestDomainModel
import com.zalsafen.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class SuggestedPropertiesRequestViewDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {

    /**
     * Adds no checks of its own, so whatever the key mapper returns or throws reaches the caller
     * directly.
     */
    fun map(
        propertyKeyViewModel: PropertyKeyViewModel,
        purchaseType: PurchaseType
    ): SuggestedPropertiesRequestDomainModel {
        return SuggestedPropertiesRequestDomainModel(
            propertyKey = propertyKeyViewDomainMapper.map(propertyKeyViewModel),
            purchaseType = purchaseType
        )
    }
}
