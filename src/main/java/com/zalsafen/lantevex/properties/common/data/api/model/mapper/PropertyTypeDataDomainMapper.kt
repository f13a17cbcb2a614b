/*
 * Converts an API property type and its subtype data into a domain CategoryType. Only HOME uses
 * subtype data, wrapping the mapped subtypes in CategoryType.Home. Every other type maps to a
 * fixed category and ignores the subtype argument. In both overloads, subtype conversion is
 * delegated to the injected PropertySubTypeDataDomainMapper.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType

class PropertyTypeDataDomainMapper(
    private val propertySubTypeDataDomainMapper: PropertySubTypeDataDomainMapper
) {

    /**
     * This overload takes a single subtype name, which PropertySubType.valueOfOrDefault resolves
     * before mapping, so Home is given exactly one subtype.
     */
    fun map(propertyType: PropertyType, propertySubtype: String?): CategoryType =
        when (propertyType) {
            PropertyType.HOME -> CategoryType.Home(
                propertySubTypeDataDomainMapper.map(
                    PropertySubType.valueOfOrDefault(propertySubtype)
                )
            )

            PropertyType.GARAGE -> CategoryType.Garage
            PropertyType.LAND -> CategoryType.Land
            PropertyType.COMMERCIAL_PREMISES -> CategoryType.CommercialPremises
            PropertyType.OFFICE -> CategoryType.Office
            PropertyType.BOX_ROOM -> CategoryType.BoxRoom
            PropertyType.BUILDING -> CategoryType.Building
            PropertyType.UNDEFINED -> CategoryType.Undefined
        }

    fun map(
        propertyType: PropertyType,
        propertySubtypeList: List<PropertySubType>?
    ): CategoryType =
        when (propertyType) {
            // Each subtype in the list is mapped and spread as varargs, so two subtypes give a
            // Home with two entries. A null list gives a Home with none.
            PropertyType.HOME -> CategoryType.Home(
                *(propertySubtypeList
                    ?.map { propertySubTypeDataDomainMapper.map(it) }
                    ?.toTypedArray() ?: emptyArray<CategorySubtype>())
            )

            PropertyType.GARAGE -> CategoryType.Garage
            PropertyType.LAND -> CategoryType.Land
            PropertyType.COMMERCIAL_PREMISES -> CategoryType.CommercialPremises
            PropertyType.OFFICE -> CategoryType.Office
            PropertyType.BOX_ROOM -> CategoryType.BoxRoom
            PropertyType.BUILDING -> CategoryType.Building
            PropertyType.UNDEFINED -> CategoryType.Undefined
        }
}
