/*
 * Builds a single-choice chip picker model from a form field, selecting the item whose id equals
 * the field's current value.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.SinglePickerUiModel

class FiltersSingleChipPickerMapper : FiltersUiMapper {

    fun map(field: Field<*>): FilterFieldUiModel {
        val items = field.items.mapItem()
        // Matches the value's string form against item ids, so an Int 3 matches "3".
        val selectedItem: FilterFieldItemUiModel? = items.find { it.id == field.value?.toString() }
        // Clearing the selection is allowed only when nothing matched, for example when the value
        // is null or there are no items.
        return SinglePickerUiModel(
            id = field.id,
            label = field.label,
            items = items,
            allowNoSelection = selectedItem == null,
            selected = selectedItem
        )
    }
}
