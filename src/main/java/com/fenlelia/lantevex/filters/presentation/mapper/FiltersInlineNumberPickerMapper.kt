/*
 * Maps a picker or numeric field into an inline number picker that is paired with a Switch field
 * from the same field set, which drives the exact-selection toggle.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.android.forms.domain.model.Form
import com.fenlelia.lantevex.filters.ui.components.model.FilterFieldUiModel
import com.fenlelia.lantevex.filters.ui.components.model.InlineNumberPickerUiModel

class FiltersInlineNumberPickerMapper : FiltersUiMapper {

    fun map(form: Form, field: Field<*>): FilterFieldUiModel {
        // Takes the first Switch that shares this field's fieldSetParentId. Without one, the
        // switch id and label are empty and isExactSelection is false; with one, isExactSelection
        // is true only when its value equals the string "true".
        val neighbourField = form
            .allFields()
            .filter { it.fieldSetParentId == field.fieldSetParentId }
            .find {
                it.type == FieldType.Switch
            }
        val items = field.items.mapItem()

        return InlineNumberPickerUiModel(
            id = field.id,
            label = field.label,
            switchFieldId = neighbourField?.id.orEmpty(),
            items = items,
            isExactSelection = neighbourField?.value == "true",
            isExactSelectionLabel = neighbourField?.label.orEmpty(),
            selected = items
                .find { item -> item.id == field.value },
        )
    }
}
