/*
 * Translates the API's property subtype into the domain CategorySubtype, mostly name for name. The
 * when is used as a returned expression with no else branch, so it must cover every
 * PropertySubType. A newly added subtype will not compile until it is mapped here.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType

class PropertySubTypeDataDomainMapper {

    fun map(propertySubType: PropertySubType): CategorySubtype {
        return when (propertySubType) {
            // UNDEFINED stays its own value instead of being folded into another subtype.
            PropertySubType.UNDEFINED -> CategorySubtype.UNDEFINED
            // FLAT and INTERMEDIATE_FLOOR both become FLAT. It is the only case where two inputs
            // share one output, so the original subtype cannot be recovered from the result.
            PropertySubType.FLAT, PropertySubType.INTERMEDIATE_FLOOR -> CategorySubtype.FLAT
            PropertySubType.APARTMENT -> CategorySubtype.APARTMENT
            PropertySubType.HOUSE -> CategorySubtype.HOUSE
            PropertySubType.SINGLE_FAMILY_SEMI_DETACHED -> CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED
            PropertySubType.PENTHOUSE -> CategorySubtype.PENTHOUSE
            PropertySubType.DUPLEX -> CategorySubtype.DUPLEX
            PropertySubType.LOFT -> CategorySubtype.LOFT
            PropertySubType.RURAL_PROPERTY -> CategorySubtype.RURAL_PROPERTY
            PropertySubType.INDUSTRIAL_LAND -> CategorySubtype.INDUSTRIAL_LAND
            // The five land subtypes each keep a separate domain value, so callers can still tell
            // them apart.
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
