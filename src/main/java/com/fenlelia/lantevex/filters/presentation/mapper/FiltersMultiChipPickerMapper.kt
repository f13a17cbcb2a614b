/*
 * Maps a multi-select field into a chip picker model. Items get icons only for the features field,
 * selected items come from a comma-separated value, and the or-all mode is set by the display
 * string.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.MultiPickerUiModel

class FiltersMultiChipPickerMapper(
    private val filtersFeaturesIconMapper: FiltersFeaturesIconMapper,
) : FiltersUiMapper {

    fun map(field: Field<*>): FilterFieldUiModel {
        val items = field
            .items
            .mapItem { key ->
                iconBuilder(field, key)
            }
        // For example, a value of "a, b,," gives ["a", "b"]: parts are trimmed and empty ones
        // dropped, and a null value gives an empty list.
        val selectedItems = field.value
            ?.toString()
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }.orEmpty()
        val hints = items.filter { item ->
            selectedItems.contains(item.id)
        }

        return MultiPickerUiModel(
            id = field.id,
            label = field.label,
            items = items,
            allowNoSelection = true,
            isMultiOrAll = field.display == MULTI_PICKER_OR_ALL_DISPLAY,
            selected = hints,
        )
    }

    private fun iconBuilder(field: Field<*>, key: Any?) = when (field.id) {
        FEATURES_FIELD -> filtersFeaturesIconMapper.findIcon(key.toString())
        else -> null
    }
}
