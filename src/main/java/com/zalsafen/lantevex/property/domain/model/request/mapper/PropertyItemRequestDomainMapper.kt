/*
 * Wraps a property key in the key-based request variant without checking or changing it, which
 * yields the Standard type that GetPropertyDetailService.getProperty takes.
 */
package com.zalsafen.lantevex.property.domain.model.request.mapper

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel

class PropertyItemRequestDomainMapper {

    fun map(propertyKey: PropertyKeyDomainModel): PropertyRequestDomainModel.Standard {
        return PropertyRequestDomainModel.Standard(propertyKey)
    }
}
