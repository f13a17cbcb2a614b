/*
 * Translates a domain category into the property type of the API model, with one fixed case per
 * category and no fallback branch.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.properties.data.datasource.api.model.PropertyType

class PropertyTypeDomainDataMapper {

    /**
     * New and Home both become HOME, so the API value cannot tell them apart. The when has no
     * else, so adding a category stops compilation until it is mapped here.
     */
    fun map(categoryType: CategoryType): PropertyType =
        when (categoryType) {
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
