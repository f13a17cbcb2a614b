package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.PickerUiModel

class PickerPresentationUiModelMapper {
    fun map(field: Field<out Any>) = PickerUiModel(
        selectedOptionId = field.value as String,
        id = field.id,
        data = if (field.value == null || field.value == "") {
            field.hint
        } else {
            field.items[field.value].toString()
        },
        title = field.label,
        options = field.items as Map<String, String>,
        error = field.errorMessages.joinToString("")
    )
}
