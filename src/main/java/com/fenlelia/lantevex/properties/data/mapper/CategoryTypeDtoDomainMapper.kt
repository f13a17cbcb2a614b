/*
 * Turns a string type code into a CategoryType, attaching the separately mapped subtype only for
 * the Home case.
 */
package com.fenlelia.lantevex.properties.data.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType

class CategoryTypeDtoDomainMapper {

    fun mapPropertyType(
        propertyType: String?,
        categorySubtypes: CategorySubtype
    ): CategoryType {
        // The subtype argument is used only when the code is "2"; for example, "3" returns Garage
        // whatever subtype is passed, and null returns Undefined.
        return when (propertyType) {
            "2" -> CategoryType.Home(categorySubtypes)
            "3" -> CategoryType.Garage
            "4" -> CategoryType.Land
            "5" -> CategoryType.CommercialPremises
            "6" -> CategoryType.Office
            "7" -> CategoryType.BoxRoom
            "8" -> CategoryType.Building
            else -> CategoryType.Undefined
        }
    }
}
