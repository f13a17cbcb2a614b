/*
 * Builds the list of PropertySubType values to send for a domain CategoryType. Each
 * CategorySubtype is translated one to one by name. The list is all or nothing: if it is empty, or
 * if any entry cannot be translated, the result is null rather than a partial list.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.CategorySubtype
import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PropertySubType

class PropertySubTypeDomainDataMapper {

    /**
     * Example: [FLAT, STUDIO] returns [FLAT, STUDIO]. An empty list returns null. If any entry
     * falls through to UNDEFINED, takeIf discards the whole list and returns null.
     */
    fun map(categoryType: CategoryType): List<PropertySubType>? {
        val categorySubtype = categoryType.categorySubtype

        return if (categorySubtype.isEmpty()) {
            null
        } else {
            categorySubtype.map { map(it) }
                .takeIf { hasNoUndefined(it) }
        }
    }

    /**
     * Returns true when no element is UNDEFINED, which keeps the all-or-nothing rule in map.
     */
    private fun hasNoUndefined(list: List<PropertySubType>): Boolean {
        return list.none { it == PropertySubType.UNDEFINED }
    }

    /**
     * The parameter is nullable, so a null subtype reaches the else branch and becomes UNDEFINED,
     * as does any value not listed. That result then causes the public map to return null.
     */
    private fun map(categorySubtype: CategorySubtype?): PropertySubType {
        return when (categorySubtype) {
            CategorySubtype.FLAT -> PropertySubType.FLAT
            CategorySubtype.APARTMENT -> PropertySubType.APARTMENT
            CategorySubtype.HOUSE -> PropertySubType.HOUSE
            CategorySubtype.SINGLE_FAMILY_SEMI_DETACHED -> PropertySubType.SINGLE_FAMILY_SEMI_DETACHED
            CategorySubtype.PENTHOUSE -> PropertySubType.PENTHOUSE
            CategorySubtype.DUPLEX -> PropertySubType.DUPLEX
            CategorySubtype.LOFT -> PropertySubType.LOFT
            CategorySubtype.RURAL_PROPERTY -> PropertySubType.RURAL_PROPERTY
            CategorySubtype.INDUSTRIAL_LAND -> PropertySubType.INDUSTRIAL_LAND
            CategorySubtype.LAND -> PropertySubType.LAND
            CategorySubtype.INDUSTRIAL_BUILDING -> PropertySubType.INDUSTRIAL_BUILDING
            CategorySubtype.GROUND_FLOOR -> PropertySubType.GROUND_FLOOR
            CategorySubtype.STUDIO -> PropertySubType.STUDIO
            CategorySubtype.RESIDENTIAL_LAND -> PropertySubType.RESIDENTIAL_LAND
            CategorySubtype.CONSTRUCTIBLE_LAND -> PropertySubType.CONSTRUCTIBLE_LAND
            CategorySubtype.NON_CONSTRUCTIBLE_LAND -> PropertySubType.NON_CONSTRUCTIBLE_LAND
            else -> PropertySubType.UNDEFINED
        }
    }
}
