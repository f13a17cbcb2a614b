/*
 * Maps the selected property type id, together with a comma-separated list of subtype ids, to a
 * CategoryType. Subtypes are used only for the Home category.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType

class CategoryTypeFilterFormMapper {
    @Suppress("CyclomaticComplexMethod")
    fun map(
        propertyType: String?,
        propertySubtypes: String?
    ): CategoryType {
        // A null subtype string gives an empty list, so Home can carry no subtypes.
        val subtypes = propertySubtypes?.split(",") ?: emptyList()
        return if (propertyType != null) {
            // Type ids "1" and "2" both map to Home. A null type, or any unlisted id, gives
            // Undefined.
            when (propertyType) {
                "3" -> CategoryType.Garage
                "4" -> CategoryType.Land
                "5" -> CategoryType.CommercialPremises
                "6" -> CategoryType.Office
                "1", "2" -> CategoryType.Home(mapSubtypes(subtypes))
                "7" -> CategoryType.BoxRoom
                "8" -> CategoryType.Building
                else -> CategoryType.Undefined
            }
        } else {
            CategoryType.Undefined
        }
    }

    private fun mapSubtypes(subtypes: List<String>): List<CategorySubtype> {
        // Entries that are not numbers are dropped before CategorySubtype.from runs, so "1,x,4"
        // converts only 1 and 4.
        return subtypes.mapNotNull { it.toIntOrNull() }.map { CategorySubtype.from(it) }
    }
}
