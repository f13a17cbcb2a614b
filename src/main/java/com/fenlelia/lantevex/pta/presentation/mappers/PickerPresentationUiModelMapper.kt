/*
 * Turns a form field into a picker model whose hint shows the field's own hint until a value is
 * chosen, then that chosen item's text.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.PickerUiModel

class PickerPresentationUiModelMapper {
    fun map(field: Field<*>) = PickerUiModel(
        value = field.value as String? ?: "",
        id = field.id,
        hint = if (field.value == null || field.value == "") {
            field.hint
        } else {
            field.items[field.value].toString()
        },
        label = field.label,
        items = field.items as Map<String, String>,
        error = field.errorMessages.joinToString("")
    )
}
