/*
 * Builds a range dropdown UI model from a form field. The field's items become dropdown items, and
 * the field's value is parsed into a min id and a max id. Each id is then resolved against the
 * items to give the selected pair.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.filters.presentation.R
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldItemUiModel
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.RangeDropdownUiModel
import com.fenlelia.realestate.presentation.StringProvider

class FiltersRangeDropdownMapper(private val stringProvider: StringProvider) : FiltersUiMapper {

    fun map(field: Field<*>): FilterFieldUiModel {
        val items = field.items.mapItem()
        // The value holds the selected range as "min,max"
        val range = field.value?.toString()?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        // With no usable value, both ends default to the first item's id, or to null when there
        // are no items.
        val selectedItemIdTuple = if (range.isNullOrEmpty()) {
            items.getOrNull(0)?.id to items.getOrNull(0)?.id
        } else {
            // Blank parts are dropped before indexing, so ",5" gives ["5"]: 5 becomes the min and
            // there is no max. Any third part is ignored.
            val min = range[0]
            val max = range.getOrNull(1)
            min to max
        }
        // An id that matches no item leaves that end of the selected pair null. The labels and the
        // placeholders use the same two strings.
        return RangeDropdownUiModel(
            id = field.id,
            label = field.label,
            items = items,
            selected = items.find { it.id == selectedItemIdTuple.first } to items.find { it.id == selectedItemIdTuple.second },
            minFieldLabel = stringProvider.getString(R.string.minimum),
            maxFieldLabel = stringProvider.getString(R.string.maximum),
            minFieldPlaceholder = stringProvider.getString(R.string.minimum),
            maxFieldPlaceholder = stringProvider.getString(R.string.maximum)
        )
    }
}
