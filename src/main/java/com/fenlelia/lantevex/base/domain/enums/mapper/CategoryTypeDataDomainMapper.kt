/*
 * Builds a CategoryType from a numeric type id plus subtype data, delegating subtype decoding to
 * the injected CategorySubtypeDataDomainMapper. Only ids 1 and 2 use the subtypes. Ids 3 to 8 map
 * to fixed categories, and any other id maps to Undefined; both ignore the subtype data.
 */
package com.fenlelia.lantevex.base.domain.enums.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType

class CategoryTypeDataDomainMapper(
    private val categorySubTypeDataDomainMapper: CategorySubtypeDataDomainMapper
) {

    /**
     * Subtypes are decoded and spread into the vararg constructor; for example (2, "1;3") gives
     * Home with FLAT and HOUSE, while a malformed string gives Home with no subtypes.
     */
    fun map(categoryTypeId: Int, categorySubType: String): CategoryType =
        when (categoryTypeId) {
            1 -> CategoryType.New(*categorySubTypeDataDomainMapper.map(categorySubType).toTypedArray())
            2 -> CategoryType.Home(*categorySubTypeDataDomainMapper.map(categorySubType).toTypedArray())
            3 -> CategoryType.Garage
            4 -> CategoryType.Land
            5 -> CategoryType.CommercialPremises
            6 -> CategoryType.Office
            7 -> CategoryType.BoxRoom
            8 -> CategoryType.Building
            else -> CategoryType.Undefined
        }

    /**
     * Same id table as the string overload; null subtypes give New or Home with no subtypes.
     */
    fun map(categoryTypeId: Int, categorySubType: List<Int>?): CategoryType =
        when (categoryTypeId) {
            1 -> CategoryType.New(*categorySubTypeDataDomainMapper.map(categorySubType).toTypedArray())
            2 -> CategoryType.Home(*categorySubTypeDataDomainMapper.map(categorySubType).toTypedArray())
            3 -> CategoryType.Garage
            4 -> CategoryType.Land
            5 -> CategoryType.CommercialPremises
            6 -> CategoryType.Office
            7 -> CategoryType.BoxRoom
            8 -> CategoryType.Building
            else -> CategoryType.Undefined
        }
}
