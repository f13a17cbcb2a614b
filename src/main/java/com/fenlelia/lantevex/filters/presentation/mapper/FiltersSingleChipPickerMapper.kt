package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.SinglePickerUiModel

class FiltersSingleChipPickerMapper : FiltersUiMapper {

    fun map(field: Field<*>): FilterFieldUiModel {
        val items = field.items.mapItem()
        // Matches only when the value equals an item id as a String; an Int 3 never equals "3".
        val selectedItem: FilterFieldItemUiModel? = items.find { it.id == field.value }
        return SinglePickerUiModel(
            id = field.id,
            label = field.label,
            items = items,
            allowNoSelection = selectedItem == null,
            selected = selectedItem
        )
    }
}
