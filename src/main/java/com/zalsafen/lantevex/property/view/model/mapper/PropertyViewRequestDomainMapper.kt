/*
 * Converts a presentation-layer property key into a standard domain request:
 * PropertyKeyViewDomainMapper converts the key, and the result is wrapped in
 * PropertyRequestDomainModel.Standard.
 */
package com.zalsafen.lantevex.property.view.model.mapper

import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class PropertyViewRequestDomainMapper(
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper
) {
    fun map(propertyKeyPresentationModel: PropertyKeyPresentationModel): PropertyRequestDomainModel.Standard {
        return PropertyRequestDomainModel.Standard(
            propertyKeyViewDomainMapper.map(propertyKeyPresentationModel)
        )
    }
}
