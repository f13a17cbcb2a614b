/*
 * Copies a property's id and offer type from the domain key into the presentation key, and
 * PropertyKeyViewDomainMapper does the reverse.
 */
package com.zalsafen.lantevex.property.view.model.mapper

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

object PropertyKeyDomainViewMapper {

    fun map(propertyKey: PropertyKeyDomainModel): PropertyKeyPresentationModel {
        return PropertyKeyPresentationModel(
            propertyId = propertyKey.propertyId,
            offerType = propertyKey.offerType
        )
    }
}
