/*
 * Joins category subtypes into a comma-separated filter value, or gives null when the list is just
 * the undefined subtype.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType

object FilterSubtypesMapper {

    fun obtainFilterSubtypesOrNull(categorySubtypes: List<CategorySubtype>): String? {
        return when {
            // An empty list is not matched here and joins to an empty string.
            categorySubtypes.size == 1 && categorySubtypes[0].value == CategoryType.Undefined.value -> null
            else -> categorySubtypes.joinToString(separator = ",")
        }
    }
}
