/*
 * Parses a comma-separated string of category subtype names into CategorySubtype values. map
 * splits the input and passes each piece to toCategorySubtype, which matches exact uppercase names
 * and falls back to UNDEFINED.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategorySubtype.*
import java.text.ParseException

class CategorySubTypeStringDomainMapper {

    fun map(
        categorySubTypeList: String?
    ): List<CategorySubtype> {

        // Null or empty input gives a single UNDEFINED, not an empty list. A blank string like " "
        // passes this check and still ends up as [UNDEFINED] through the split.
        if (categorySubTypeList == null || categorySubTypeList.isEmpty()) {
            return listOf(CategorySubtype.UNDEFINED)
        }

        return try {
            // Pieces are not trimmed. "FLAT, HOUSE" gives [FLAT, UNDEFINED] because " HOUSE"
            // matches nothing, and a trailing comma adds one more UNDEFINED.
            categorySubTypeList.split(",")
                .map { categorySubType ->
                    toCategorySubtype(categorySubType)
                }
        } catch (exception: ParseException) {
            listOf(CategorySubtype.UNDEFINED)
        }
    }

    fun toCategorySubtype(categorySubtype: String): CategorySubtype {
        // Matching is case-sensitive, so "flat" maps to UNDEFINED.
        return when (categorySubtype) {
            "UNDEFINED" -> UNDEFINED
            "APARTMENT" -> APARTMENT
            "FLAT" -> FLAT
            "PENTHOUSE" -> PENTHOUSE
            "DUPLEX" -> DUPLEX
            "STUDIO" -> STUDIO
            "LOFT" -> LOFT
            "LAND" -> LAND
            "GROUND_FLOOR" -> GROUND_FLOOR
            "SINGLE_FAMILY_SEMI_DETACHED" -> SINGLE_FAMILY_SEMI_DETACHED
            "HOUSE" -> HOUSE
            "RURAL_PROPERTY" -> RURAL_PROPERTY
            "RESIDENTIAL_LAND" -> RESIDENTIAL_LAND
            "CONSTRUCTIBLE_LAND" -> CONSTRUCTIBLE_LAND
            "NON_CONSTRUCTIBLE_LAND" -> NON_CONSTRUCTIBLE_LAND
            "INDUSTRIAL_LAND" -> INDUSTRIAL_LAND
            "INDUSTRIAL_BUILDING" -> INDUSTRIAL_BUILDING
            else -> UNDEFINED
        }
    }
}
