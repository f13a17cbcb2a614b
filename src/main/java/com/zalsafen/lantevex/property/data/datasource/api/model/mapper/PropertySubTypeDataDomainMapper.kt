/*
 * Converts each API property subtype into the domain category subtype of the same name, one to
 * one.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.CategorySubtype
import com.zalsafen.lantevex.properties.data.datasource.api.model.PropertySubType

/**
 * Holds no state, so a single instance can be shared, as PropertyTypeDataDomainMapper receives it
 * through its constructor.
 */
class PropertySubTypeDataDomainMapper {

    fun map(propertySubType: PropertySubType): CategorySubtype {
        // The when is an expression with no else branch, so it must cover every PropertySubType
        // constant; adding a constant fails compilation until it gets a branch here.
        return when (propertySubType) {
            PropertySubType.UNDEFINED -> CategorySubtype.UNDEFINED
            PropertySubType.FLAT -> CategorySubtype.FLAT
            PropertySubType.APARTMENT -> CategorySubtype.APARTMENT
            PropertySubType.HOUSE -> CategorySubtype.HOUSE
            PropertySubType.SINGLE_FAMILY_SEMI_DETACHED -> CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED
            PropertySubType.PENTHOUSE -> CategorySubtype.PENTHOUSE
            PropertySubType.DUPLEX -> CategorySubtype.DUPLEX
            PropertySubType.LOFT -> CategorySubtype.LOFT
            PropertySubType.RURAL_PROPERTY -> CategorySubtype.RURAL_PROPERTY
            PropertySubType.INDUSTRIAL_LAND -> CategorySubtype.INDUSTRIAL_LAND
            PropertySubType.LAND -> CategorySubtype.LAND
            PropertySubType.INDUSTRIAL_BUILDING -> CategorySubtype.INDUSTRIAL_BUILDING
            PropertySubType.GROUND_FLOOR -> CategorySubtype.GROUND_FLOOR
            PropertySubType.STUDIO -> CategorySubtype.STUDIO
            PropertySubType.RESIDENTIAL_LAND -> CategorySubtype.RESIDENTIAL_LAND
            PropertySubType.CONSTRUCTIBLE_LAND -> CategorySubtype.CONSTRUCTIBLE_LAND
            PropertySubType.NON_CONSTRUCTIBLE_LAND -> CategorySubtype.NON_CONSTRUCTIBLE_LAND
        }
    }
}
