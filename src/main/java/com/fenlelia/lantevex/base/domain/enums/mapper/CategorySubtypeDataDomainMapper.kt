/*
 * Decodes subtype ids into CategorySubtype values, from either a semicolon-joined string or a
 * nullable int list. Both paths funnel through the single-int overload, which turns unknown ids
 * into UNDEFINED.
 */
package com.fenlelia.lantevex.base.domain.enums.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype

private const val SEPARATOR = ";"

object CategorySubtypeDataDomainMapper {

    /**
     * One non-numeric piece discards the whole result: "1;54" gives FLAT, STUDIO, but "1;x", "1;"
     * or " 1" fail toInt and give an empty list, as does an empty string.
     */
    fun map(categorySubTypeList: String): List<CategorySubtype> = if (categorySubTypeList.isNotEmpty()) {
        try {
            categorySubTypeList.split(SEPARATOR)
                .map(String::toInt)
                .map { map(it) }
        } catch (e: NumberFormatException) {
            emptyList()
        }
    } else {
        emptyList()
    }

    /**
     * Null input gives an empty list rather than null.
     */
    fun map(categorySubTypeList: List<Int>?): List<CategorySubtype> = categorySubTypeList
        ?.map(this::map)
        ?: emptyList()

    /**
     * Ids are not contiguous, with STUDIO at 54 and 4 and 10 to 12 absent; any unlisted id such as
     * 4 becomes UNDEFINED.
     */
    fun map(categorySubtype: Int): CategorySubtype = when (categorySubtype) {
        0 -> CategorySubtype.UNDEFINED
        1 -> CategorySubtype.FLAT
        2 -> CategorySubtype.APARTMENT
        3 -> CategorySubtype.HOUSE
        5 -> CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED
        54 -> CategorySubtype.STUDIO
        6 -> CategorySubtype.PENTHOUSE
        7 -> CategorySubtype.DUPLEX
        8 -> CategorySubtype.LOFT
        9 -> CategorySubtype.RURAL_PROPERTY
        52 -> CategorySubtype.GROUND_FLOOR
        13 -> CategorySubtype.INDUSTRIAL_LAND
        14 -> CategorySubtype.LAND
        16 -> CategorySubtype.INDUSTRIAL_BUILDING
        58 -> CategorySubtype.RESIDENTIAL_LAND
        59 -> CategorySubtype.CONSTRUCTIBLE_LAND
        60 -> CategorySubtype.NON_CONSTRUCTIBLE_LAND
        else -> CategorySubtype.UNDEFINED
    }
}
