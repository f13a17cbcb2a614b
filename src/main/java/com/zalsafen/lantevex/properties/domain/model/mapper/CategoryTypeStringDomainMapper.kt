/*
 * Turns a property type string and an optional subtype string into a CategoryType. Home and New
 * carry the subtypes parsed by the injected CategorySubTypeStringDomainMapper. The other types
 * ignore the subtype string.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType

class CategoryTypeStringDomainMapper(
    private val categorySubTypeStringDomainMapper: CategorySubTypeStringDomainMapper
){

    fun map(
        property: String?,
        propertySubtype: String?
    ): CategoryType {
        // An unknown or null property falls back to Home with parsed subtypes, so (null, null)
        // gives Home(UNDEFINED). Subtype lists are spread into the vararg constructors.
        return when (property) {
            "HOME" -> CategoryType.Home(
                *categorySubTypeStringDomainMapper.map(
                    propertySubtype
                ).toTypedArray()
            )
            "NEW" -> CategoryType.New(
                *categorySubTypeStringDomainMapper.map(
                    propertySubtype
                ).toTypedArray()
            )
            "OFFICE" -> CategoryType.Office
            "COMMERCIAL_PREMISES" -> CategoryType.CommercialPremises
            "BOXROOM" -> CategoryType.BoxRoom
            "LAND" -> CategoryType.Land
            "BUILDING" -> CategoryType.Building
            "GARAGE" -> CategoryType.Garage
            else -> CategoryType.Home(
                *categorySubTypeStringDomainMapper.map(
                    propertySubtype
                ).toTypedArray()
            )
        }
    }
}
