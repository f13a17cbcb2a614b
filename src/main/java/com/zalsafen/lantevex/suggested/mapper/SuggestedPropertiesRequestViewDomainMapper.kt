/*
 * Builds the domain request for suggested properties from a presentation property key and a
 * purchase type, converting the key through PropertyKeyViewDomainMapper and passing the purchase
 * type through unchanged.
 */
package com.zalsafen.lantevex.suggested.mapper

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.suggested.domain.model.SuggestedPropertiesRequestDomainModel

class SuggestedPropertiesRequestViewDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {
    /**
     * Both arguments are non-null, so a caller holding the nullable fields of
     * SuggestedPropertyIntentModel must check them first.
     */
    fun map(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType
    ): SuggestedPropertiesRequestDomainModel =
        SuggestedPropertiesRequestDomainModel(
            propertyKeyDomainModel = propertyKeyViewDomainMapper.map(propertyKeyPresentationModel),
            purchaseType = purchaseType
        )
}
