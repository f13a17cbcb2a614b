/*
 * Converts an API property type into a domain category type, carrying subtypes only for homes. The
 * two overloads share the same branches and differ only in taking a raw subtype string or a list
 * of already parsed subtypes, each translated through PropertySubTypeDataDomainMapper.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PropertySubType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PropertyType

class PropertyTypeDataDomainMapper(
    private val propertySubTypeDataDomainMapper: PropertySubTypeDataDomainMapper
) {

    fun map(propertyType: PropertyType, propertySubtype: String?): CategoryType {
        return when (propertyType) {
            // The subtype string is parsed only for HOME; every other type ignores it.
            PropertyType.HOME -> CategoryType.Home(propertySubTypeDataDomainMapper.map(PropertySubType.valueOfOrDefault(propertySubtype)))
            PropertyType.GARAGE -> CategoryType.Garage
            PropertyType.LAND -> CategoryType.Land
            PropertyType.COMMERCIAL_PREMISES -> CategoryType.CommercialPremises
            PropertyType.OFFICE -> CategoryType.Office
            PropertyType.BOX_ROOM -> CategoryType.BoxRoom
            PropertyType.BUILDING -> CategoryType.Building
            PropertyType.UNDEFINED -> CategoryType.Undefined
        }
    }

    fun map(propertyType: PropertyType, propertySubtypeList: List<PropertySubType>?): CategoryType {
        return when (propertyType) {
            // A null list spreads an empty array, so Home gets no subtypes; e.g. [FLAT, LOFT]
            // becomes Home(FLAT, LOFT), in list order.
            PropertyType.HOME -> CategoryType.Home(
                *propertySubtypeList?.map { propertySubTypeDataDomainMapper.map(it) }
                    ?.toTypedArray()
                    .orEmpty()
            )
            // Non-home types carry no subtype, so the list is ignored for them.
            PropertyType.GARAGE -> CategoryType.Garage
            PropertyType.LAND -> CategoryType.Land
            PropertyType.COMMERCIAL_PREMISES -> CategoryType.CommercialPremises
            PropertyType.OFFICE -> CategoryType.Office
            PropertyType.BOX_ROOM -> CategoryType.BoxRoom
            PropertyType.BUILDING -> CategoryType.Building
            PropertyType.UNDEFINED -> CategoryType.Undefined
        }
    }
}
