/*
 * Decodes stored subtype codes into CategorySubtype values, from either a ';'-separated string or
 * a nullable list of integers. Both paths send each number through the single-Int overload, so
 * that table is the one place where a code gets its meaning.
 */
package com.zalsafen.lantevex.base.domain.enums.mapper

import com.zalsafen.lantevex.base.domain.enums.CategorySubtype

object CategorySubtypeDataDomainMapper {
    fun map(categorySubTypeList: String): List<CategorySubtype> =
        if (categorySubTypeList.isEmpty()) {
            emptyList()
        } else {
            // Any piece that is not an integer stops the whole parse. "1;x" gives an empty list
            // rather than [FLAT], and so does "1;", because the split yields an empty last piece.
            try {
                categorySubTypeList.split(";").map {
                    it.toInt()
                }.map { map(it) }
            } catch (exception: NumberFormatException) {
                emptyList()
            }
        }

    fun map(categorySubTypeList: List<Int>?): List<CategorySubtype> =
        categorySubTypeList?.map { map(it) }.orEmpty()


    /**
     * Numbers missing from the table, such as 4 or 10, become UNDEFINED, as does 0.
     */
    fun map(categorySubtype: Int): CategorySubtype =
        when (categorySubtype) {
            0 -> CategorySubtype.UNDEFINED
            1 -> CategorySubtype.FLAT
            2 -> CategorySubtype.APARTMENT
            3 -> CategorySubtype.HOUSE
            5 -> CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED
            6 -> CategorySubtype.PENTHOUSE
            7 -> CategorySubtype.DUPLEX
            8 -> CategorySubtype.LOFT
            9 -> CategorySubtype.RURAL_PROPERTY
            13 -> CategorySubtype.INDUSTRIAL_LAND
            14 -> CategorySubtype.LAND
            16 -> CategorySubtype.INDUSTRIAL_BUILDING
            52 -> CategorySubtype.GROUND_FLOOR
            54 -> CategorySubtype.STUDIO
            58 -> CategorySubtype.RESIDENTIAL_LAND
            59 -> CategorySubtype.CONSTRUCTIBLE_LAND
            60 -> CategorySubtype.NON_CONSTRUCTIBLE_LAND
            else -> CategorySubtype.UNDEFINED
        }
}
