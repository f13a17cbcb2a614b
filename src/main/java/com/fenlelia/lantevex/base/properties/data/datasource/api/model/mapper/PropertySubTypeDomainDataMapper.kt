/*
 * Converts the subtypes of a domain CategoryType into the data layer's PropertySubType list, or
 * into null when there is nothing usable to send. The public map filters twice. It returns null
 * for an empty subtype list before any conversion, and after conversion it discards the whole list
 * if any entry fell back to UNDEFINED. A caller therefore gets either a list of known subtypes
 * only or null.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertySubType

class PropertySubTypeDomainDataMapper {

    /**
     * For example, [FLAT, LOFT] gives [FLAT, LOFT], while an empty list, or a list holding any
     * subtype with no case in the private map, gives null rather than a partial list.
     */
    fun map(categoryType: CategoryType): List<PropertySubType>? {
        return categoryType.categorySubtype.takeIf {
            it.isNotEmpty()
        }?.map {
            map(categorySubtype = it)
        }?.takeIf {
            hasNoUndefined(list = it)
        }
    }

    private fun map(categorySubtype: CategorySubtype?) = when (categorySubtype) {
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

    /**
     * The empty-list branch returns true, though map only calls this with a non-empty list.
     */
    private fun hasNoUndefined(list: List<PropertySubType>): Boolean = list.takeIf { it.isNotEmpty() }
        ?.all { it != PropertySubType.UNDEFINED }
        ?: true
}
