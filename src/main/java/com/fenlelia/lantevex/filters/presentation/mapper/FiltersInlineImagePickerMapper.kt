/*
 * Builds an inline image picker model from a picker field. The icon lambda given to mapItem yields
 * an icon only when the field id is PROPERTY_TYPE_FIELD, and yields null for every other field.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.InlineImagePickerUiModel

class FiltersInlineImagePickerMapper(
    private val filtersPropertyTypeIconMapper: FiltersPropertyTypeIconMapper,
) : FiltersUiMapper {

    fun map(field: Field<*>): FilterFieldUiModel {
        val items = field.items.mapItem { key ->
            iconBuilder(field, key)
        }

        return InlineImagePickerUiModel(
            id = field.id,
            label = field.label,
            items = items,
            selected = items.find { item -> item.id == field.value.toString() },
        )
    }

    private fun iconBuilder(field: Field<*>, key: Any?) = when (field.id) {
        PROPERTY_TYPE_FIELD -> filtersPropertyTypeIconMapper.findIcon(key.toString())
        else -> null
    }
}
