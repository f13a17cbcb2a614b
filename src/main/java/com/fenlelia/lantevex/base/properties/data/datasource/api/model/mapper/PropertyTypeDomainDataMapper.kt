/*
 * Maps a domain CategoryType to the data layer's PropertyType, where the New and Home categories
 * both become HOME.
 */
package com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.PropertyType

class PropertyTypeDomainDataMapper {

    /**
     * The when has no else, so a new CategoryType subtype must be added here before this compiles.
     */
    fun map(categoryType: CategoryType) = when (categoryType) {
        is CategoryType.New -> PropertyType.HOME
        is CategoryType.Home -> PropertyType.HOME
        CategoryType.Garage -> PropertyType.GARAGE
        CategoryType.Land -> PropertyType.LAND
        CategoryType.CommercialPremises -> PropertyType.COMMERCIAL_PREMISES
        CategoryType.Office -> PropertyType.OFFICE
        CategoryType.BoxRoom -> PropertyType.BOX_ROOM
        CategoryType.Building -> PropertyType.BUILDING
        CategoryType.Undefined -> PropertyType.UNDEFINED
    }
}
