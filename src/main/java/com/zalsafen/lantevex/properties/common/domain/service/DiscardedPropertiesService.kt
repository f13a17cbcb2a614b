/*
 * Declares a suspending check that reports whether a given property key counts as discarded.
 */
package com.zalsafen.lantevex.properties.common.domain.service

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

interface DiscardedPropertiesService {
    suspend fun isDiscardedProperty(propertyKeyDomainModel: PropertyKeyDomainModel): Boolean
}
