/*
 * Rebuilds a CategoryType from a stored category id plus subtype codes, passing the codes to
 * CategorySubtypeDataDomainMapper. The two overloads differ only in whether the codes arrive as a
 * ';' string or as a nullable list.
 */
package com.zalsafen.lantevex.base.domain.enums.mapper

import com.zalsafen.lantevex.base.domain.enums.CategoryType

class CategoryTypeDataDomainMapper(
    private val categorySubTypeDataDomainMapper: CategorySubtypeDataDomainMapper
) {

    /**
     * Only ids 1 and 2 use the subtypes, which are spread into the vararg constructor. (2, "3;6")
     * gives Home(HOUSE, PENTHOUSE), (3, "1") gives Garage and ignores the codes, and an unknown id
     * such as 9 gives Undefined.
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
