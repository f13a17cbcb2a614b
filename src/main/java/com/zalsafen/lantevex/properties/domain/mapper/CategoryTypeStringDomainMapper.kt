/*
 * Maps a category type string, plus an optional subtype string, to a CategoryType, and hands
 * subtype parsing to CategorySubTypeStringDomainMapper.
 */
package com.zalsafen.lantevex.properties.domain.mapper

import com.zalsafen.lantevex.base.domain.enums.CategoryType

class CategoryTypeStringDomainMapper(
    private val categorySubTypeStringDomainMapper: CategorySubTypeStringDomainMapper
) {

    fun map(
        categoryTypeString: String?,
        categorySubTypeString: String?
    ): CategoryType {
        // Only NEW and the fallback carry subtypes, so the subtype string is ignored for every
        // other type. A null or unrecognised type string becomes Home.
        return when (categoryTypeString) {
            "NEW" -> CategoryType.New(
                *categorySubTypeStringDomainMapper.map(categorySubTypeString).toTypedArray()
            )
            "BUILDING" -> CategoryType.Building
            "OFFICE" -> CategoryType.Office
            "LAND" -> CategoryType.Land
            "BOXROOM" -> CategoryType.BoxRoom
            "GARAGE" -> CategoryType.Garage
            "COMMERCIAL_PREMISES" -> CategoryType.CommercialPremises
            else -> CategoryType.Home(
                *categorySubTypeStringDomainMapper.map(categorySubTypeString).toTypedArray()
            )
        }
    }
}
