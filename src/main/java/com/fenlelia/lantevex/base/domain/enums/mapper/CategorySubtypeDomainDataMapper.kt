/*
 * Encodes the subtypes held by Home and New categories back into ids, as a semicolon-joined string
 * or as an int list. Other categories yield an empty string or null respectively. An empty subtype
 * list is first replaced by UNDEFINED, so it encodes as "0" rather than nothing. The string codes
 * here match the ids decoded by CategorySubtypeDataDomainMapper.
 */
package com.fenlelia.lantevex.base.domain.enums.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType

class CategorySubtypeDomainDataMapper {

    fun map(categoryType: CategoryType): String =
        when (categoryType) {
            is CategoryType.Home -> map(mapSubcategoryType(categoryType.subcategoryTypes))
            is CategoryType.New -> map(mapSubcategoryType(categoryType.subcategoryTypes))
            else -> ""
        }

    /**
     * Takes ids from each subtype's value property rather than from the string table in this
     * class.
     */
    fun mapToList(categoryType: CategoryType): List<Int>? =
        when (categoryType) {
            is CategoryType.Home -> mapSubcategoryType(categoryType.subcategoryTypes).map { it.value }
            is CategoryType.New -> mapSubcategoryType(categoryType.subcategoryTypes).map { it.value }
            else -> null
        }

    /**
     * Returns a copy of the list, or a list holding only UNDEFINED when empty; Home with no
     * subtypes therefore encodes as "0" or [value of UNDEFINED].
     */
    private fun mapSubcategoryType(subcategoryTypes: List<CategorySubtype>): List<CategorySubtype> =
        subcategoryTypes.takeIf { it.isNotEmpty() }?.toList() ?: listOf(CategorySubtype.UNDEFINED)

    /**
     * Joins codes with ";", for example FLAT and STUDIO give "1;54".
     */
    private fun map(categorySubTypeList: List<CategorySubtype>) = categorySubTypeList
        .map(this::map)
        .filter(String::isNotEmpty)
        .joinToString(separator = SEPARATOR)

    /**
     * Has no else branch, so every CategorySubtype must be listed; adding a subtype forces a new
     * code here at compile time.
     */
    private fun map(categorySubtype: CategorySubtype) = when (categorySubtype) {
        CategorySubtype.UNDEFINED -> "0"
        CategorySubtype.FLAT -> "1"
        CategorySubtype.APARTMENT -> "2"
        CategorySubtype.HOUSE -> "3"
        CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED -> "5"
        CategorySubtype.STUDIO -> "54"
        CategorySubtype.PENTHOUSE -> "6"
        CategorySubtype.DUPLEX -> "7"
        CategorySubtype.LOFT -> "8"
        CategorySubtype.RURAL_PROPERTY -> "9"
        CategorySubtype.GROUND_FLOOR -> "52"
        CategorySubtype.INDUSTRIAL_LAND -> "13"
        CategorySubtype.LAND -> "14"
        CategorySubtype.INDUSTRIAL_BUILDING -> "16"
        CategorySubtype.RESIDENTIAL_LAND -> "58"
        CategorySubtype.CONSTRUCTIBLE_LAND -> "59"
        CategorySubtype.NON_CONSTRUCTIBLE_LAND -> "60"
    }

    companion object {
        /**
         * Must equal the decoder's own private separator for encoded strings to decode back.
         */
        const val SEPARATOR = ";"
    }
}
