/*
 * Rebuilds the domain property key from a presentation key by copying its id and offer type, the
 * inverse of PropertyKeyDomainViewMapper.
 */
package com.zalsafen.lantevex.property.view.model.mapper

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class PropertyKeyViewDomainMapper {

    fun map(propertyKeyPresentationModel: PropertyKeyPresentationModel): PropertyKeyDomainModel {
        return PropertyKeyDomainModel(
            propertyId = propertyKeyPresentationModel.propertyId,
            offerType = propertyKeyPresentationModel.offerType
        )
    }
}
