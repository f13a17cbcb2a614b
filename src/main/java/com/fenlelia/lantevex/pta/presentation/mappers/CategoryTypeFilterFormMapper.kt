/*
 * Turns the property type and comma-separated subtype strings from a filter form into a
 * CategoryType. Only the home types carry subtypes, and a null or unknown type gives Undefined.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType

internal class CategoryTypeFilterFormMapper {

    fun map(
        propertyType: String?,
        propertySubtypes: String?,
    ): CategoryType {
        // A null subtype string becomes an empty list, so homes with no subtypes get an empty
        // subtype list.
        val subTypes = propertySubtypes?.split(",") ?: emptyList()
        return when (propertyType) {
            null -> CategoryType.Undefined
            "1", "2" -> CategoryType.Home(subTypes.mapSubtypes())
            "3" -> CategoryType.Garage
            "4" -> CategoryType.Land
            "5" -> CategoryType.CommercialPremises
            "6" -> CategoryType.Office
            "7" -> CategoryType.BoxRoom
            "8" -> CategoryType.Building
            else -> CategoryType.Undefined
        }
    }

    /**
     * Entries that are not integers are dropped, so "1,x,3" passes only 1 and 3 to
     * CategorySubtype.from.
     */
    private fun List<String>.mapSubtypes() = mapNotNull { it.toIntOrNull() }
        .map { CategorySubtype.from(it) }
}
