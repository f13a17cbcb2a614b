/*
 * Turns a CategoryType into its stored id, reversing CategoryTypeDataDomainMapper's id table.
 */
package com.zalsafen.lantevex.base.domain.enums.mapper

import com.zalsafen.lantevex.base.domain.enums.CategoryType

class CategoryTypeDomainDataMapper {

    /**
     * New and Home are matched by type because they hold subtypes, and the rest by equality.
     * Anything else, Undefined included, becomes 0, which reads back as Undefined.
     */
    fun map(categoryType: CategoryType): Int = when {
        categoryType is CategoryType.New -> 1
        categoryType is CategoryType.Home -> 2
        categoryType == CategoryType.Garage -> 3
        categoryType == CategoryType.Land -> 4
        categoryType == CategoryType.CommercialPremises -> 5
        categoryType == CategoryType.Office -> 6
        categoryType == CategoryType.BoxRoom -> 7
        categoryType == CategoryType.Building -> 8
        else -> 0
    }
}
