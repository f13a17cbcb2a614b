/*
 * Encodes domain category types back into subtype codes, either as a ';'-joined string or as an
 * integer list. Only Home and New carry subtypes. An empty subtype list is replaced by [UNDEFINED]
 * before its values are encoded.
 */
package com.zalsafen.lantevex.base.domain.enums.mapper

import com.zalsafen.lantevex.base.domain.enums.CategorySubtype
import com.zalsafen.lantevex.base.domain.enums.CategoryType

@Suppress("EXPERIMENTAL_API_USAGE")
class CategorySubtypeDomainDataMapper {
    /**
     * Any category other than Home and New yields "". Home(FLAT, HOUSE) yields "1;3", and a Home
     * with no subtypes yields "0" because of the UNDEFINED substitution.
     */
    fun map(categoryType: CategoryType): String {
        return when (categoryType) {
            is CategoryType.Home -> map(mapSubcategoryType(categoryType.subcategoryTypes))
            is CategoryType.New -> map(mapSubcategoryType(categoryType.subcategoryTypes))
            else -> ""
        }
    }

    /**
     * Returns null rather than an empty list for other categories. Codes here come from each
     * subtype's value property, not from the string table below.
     */
    fun mapToList(categoryType: CategoryType): List<Int>? {
        return when (categoryType) {
            is CategoryType.Home -> mapSubcategoryType(categoryType.subcategoryTypes).map { it.value }
            is CategoryType.New -> mapSubcategoryType(categoryType.subcategoryTypes).map { it.value }
            else -> null
        }
    }

    private fun mapSubcategoryType(subcategoryTypes: List<CategorySubtype>) =
        if (subcategoryTypes.isEmpty()) listOf(CategorySubtype.UNDEFINED)
        else subcategoryTypes.toList()

    private fun map(categorySubTypeList: List<CategorySubtype>) =
        categorySubTypeList.map { map(it) }
            .filter { it.isNotEmpty() }
            .joinToString(";")

    /**
     * With no else branch, this when compiles only while it covers every CategorySubtype. Its
     * codes mirror the number table in CategorySubtypeDataDomainMapper, so changing one means
     * changing both.
     */
    private fun map(categorySubtype: CategorySubtype): String =
        when (categorySubtype) {
            CategorySubtype.UNDEFINED -> "0"
            CategorySubtype.FLAT -> "1"
            CategorySubtype.APARTMENT -> "2"
            CategorySubtype.HOUSE -> "3"
            CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED -> "5"
            CategorySubtype.PENTHOUSE -> "6"
            CategorySubtype.DUPLEX -> "7"
            CategorySubtype.LOFT -> "8"
            CategorySubtype.RURAL_PROPERTY -> "9"
            CategorySubtype.INDUSTRIAL_LAND -> "13"
            CategorySubtype.LAND -> "14"
            CategorySubtype.INDUSTRIAL_BUILDING -> "16"
            CategorySubtype.GROUND_FLOOR -> "52"
            CategorySubtype.STUDIO -> "54"
            CategorySubtype.RESIDENTIAL_LAND -> "58"
            CategorySubtype.CONSTRUCTIBLE_LAND -> "59"
            CategorySubtype.NON_CONSTRUCTIBLE_LAND -> "60"
        }

    companion object
}
