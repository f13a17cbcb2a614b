/*
 * Encodes a CategoryType to the numeric id that CategoryTypeDataDomainMapper decodes, dropping any
 * subtypes.
 */
package com.fenlelia.lantevex.base.domain.enums.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType

class CategoryTypeDomainDataMapper {

    /**
     * New and Home are matched by type since they carry subtypes; anything unlisted, such as
     * Undefined, encodes as 0.
     */
    fun map(categoryType: CategoryType): Int =
        when (categoryType) {
            is CategoryType.New -> 1
            is CategoryType.Home -> 2
            CategoryType.Garage -> 3
            CategoryType.Land -> 4
            CategoryType.CommercialPremises -> 5
            CategoryType.Office -> 6
            CategoryType.BoxRoom -> 7
            CategoryType.Building -> 8
            else -> 0
        }
}
