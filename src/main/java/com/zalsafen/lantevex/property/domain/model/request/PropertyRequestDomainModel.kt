/*
 * Describes how a property is requested, either by its key or by a URL; because the class is
 * sealed, a when over it needs only these two branches.
 */
package com.zalsafen.lantevex.property.domain.model.request

import com.fenlelia.lantevex.base.domain.model.UrlDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

sealed class PropertyRequestDomainModel {
    data class Standard(val propertyKey: PropertyKeyDomainModel) : PropertyRequestDomainModel() {
        companion object
    }

    data class Url(val url: UrlDomainModel) : PropertyRequestDomainModel() {
        companion object
    }
}
