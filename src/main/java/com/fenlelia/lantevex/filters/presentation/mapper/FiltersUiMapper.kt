/*
 * Gives filter mappers a shared way to turn an option map into UI items.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel

interface FiltersUiMapper {
    /**
     * Keeps the map's iteration order. Each key's toString() becomes the item id and its value
     * becomes the label; icons come from iconBuilder, which gives null unless one is passed.
     */
    fun <T> Map<out T, String>.mapItem(
        iconBuilder: (T) -> Int? = { null }
    ): List<FilterFieldItemUiModel> {
        return entries.map { (key, value) ->
            FilterFieldItemUiModel(
                id = key.toString(),
                label = value,
                icon = iconBuilder.invoke(key)
            )
        }
    }
}
