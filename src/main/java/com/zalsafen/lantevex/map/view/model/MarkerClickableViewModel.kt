/*
 * Holds a property item together with a point-of-interest type, compared by value. equals,
 * hashCode and toString all use both fields, so two instances with the same item and the same type
 * are equal and collapse to one entry in hash-based sets or map keys.
 */
package com.zalsafen.lantevex.map.view.model

import com.zalsafen.lantevex.map.domain.model.PoiType
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel

class MarkerClickableViewModel(val propertyItemDomainModel: PropertyItemDomainModel, val poiType: PoiType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkerClickableViewModel) return false

        if (propertyItemDomainModel != other.propertyItemDomainModel) return false
        if (poiType != other.poiType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = propertyItemDomainModel.hashCode()
        result = 31 * result + poiType.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkerClickableViewModel(propertyItemDomainModel=$propertyItemDomainModel, poiType=$poiType)"
    }
}
