/*
 * Holds one page of property items, plus the total property count and page count for the filtered
 * list.
 */
package com.fenlelia.lantevex.lists.filtered.domain.model

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

data class FilteredListDetailDomainModel(
    val items: List<PropertyItemDomainModel>,
    val totalProperties: Int,
    val pageCount: Int
)
