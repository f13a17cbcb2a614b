/*
 * Parses a comma-separated string of subtype names into CategorySubtype values. map handles the
 * null or empty case, splits the string and passes each token to toCategorySubtype, which looks up
 * the name.
 */
package com.zalsafen.lantevex.properties.domain.mapper

import com.zalsafen.lantevex.base.domain.enums.CategorySubtype
import java.text.ParseException

class CategorySubTypeStringDomainMapper {

    fun map(categorySubtypeString: String?): List<CategorySubtype> {
        // A missing string gives a one-element list holding UNDEFINED, not an empty list, so
        // callers always get at least one subtype.
        if (categorySubtypeString.isNullOrEmpty()) {
            return listOf(CategorySubtype.UNDEFINED)
        }

        try {
            // Tokens are not trimmed, so "FLAT, HOUSE" gives [FLAT, UNDEFINED] because " HOUSE"
            // matches no name. The result has one entry per token.
            return categorySubtypeString.split(",")
                .map { toCategorySubtype(it) }
        } catch (ex: ParseException) {
            return listOf(CategorySubtype.UNDEFINED)
        }
    }

    fun toCategorySubtype(categorySubtype: String): CategorySubtype {
        // Matching is exact and case-sensitive against each constant's name; any other text,
        // including an empty token, becomes UNDEFINED.
        return when (categorySubtype) {
            CategorySubtype.STUDIO.name -> CategorySubtype.STUDIO
            CategorySubtype.FLAT.name -> CategorySubtype.FLAT
            CategorySubtype.HOUSE.name -> CategorySubtype.HOUSE
            CategorySubtype.APARTMENT.name -> CategorySubtype.APARTMENT
            CategorySubtype.LAND.name -> CategorySubtype.LAND
            CategorySubtype.PENTHOUSE.name -> CategorySubtype.PENTHOUSE
            CategorySubtype.GROUND_FLOOR.name -> CategorySubtype.GROUND_FLOOR
            CategorySubtype.LOFT.name -> CategorySubtype.LOFT
            CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED.name -> CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED
            CategorySubtype.DUPLEX.name -> CategorySubtype.DUPLEX
            CategorySubtype.CONSTRUCTIBLE_LAND.name -> CategorySubtype.CONSTRUCTIBLE_LAND
            CategorySubtype.RESIDENTIAL_LAND.name -> CategorySubtype.RESIDENTIAL_LAND
            CategorySubtype.NON_CONSTRUCTIBLE_LAND.name -> CategorySubtype.NON_CONSTRUCTIBLE_LAND
            CategorySubtype.INDUSTRIAL_LAND.name -> CategorySubtype.INDUSTRIAL_LAND
            CategorySubtype.INDUSTRIAL_BUILDING.name -> CategorySubtype.INDUSTRIAL_BUILDING
            CategorySubtype.RURAL_PROPERTY.name -> CategorySubtype.RURAL_PROPERTY
            else -> CategorySubtype.UNDEFINED
        }
    }

}
