/*
 * Translates a nullable string subtype code into a CategorySubtype through a fixed table of
 * sixteen codes, returning UNDEFINED for anything else.
 */
package com.fenlelia.lantevex.properties.data.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype

class CategorySubtypeDtoDomainMapper {

    fun mapPropertySubtype(propertySubtype: String?): CategorySubtype {
        // Matching is exact string equality, so null, unlisted codes such as "4", and padded forms
        // such as "01" all return UNDEFINED instead of failing.
        return when (propertySubtype) {
            "1" -> CategorySubtype.FLAT
            "2" -> CategorySubtype.APARTMENT
            "3" -> CategorySubtype.HOUSE
            "5" -> CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED
            "6" -> CategorySubtype.PENTHOUSE
            "7" -> CategorySubtype.DUPLEX
            "8" -> CategorySubtype.LOFT
            "9" -> CategorySubtype.RURAL_PROPERTY
            "13" -> CategorySubtype.INDUSTRIAL_LAND
            "14" -> CategorySubtype.LAND
            "16" -> CategorySubtype.INDUSTRIAL_BUILDING
            "52" -> CategorySubtype.GROUND_FLOOR
            "54" -> CategorySubtype.STUDIO
            "58" -> CategorySubtype.RESIDENTIAL_LAND
            "59" -> CategorySubtype.CONSTRUCTIBLE_LAND
            "60" -> CategorySubtype.NON_CONSTRUCTIBLE_LAND

            else -> CategorySubtype.UNDEFINED
        }
    }
}
