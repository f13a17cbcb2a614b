package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MultilineTextUiModel

internal class MultilineTextPresentationUiModelMapper {
    fun map(
        field: Field<*>,
        fieldType: FieldType.Text,
    ): MultilineTextUiModel {
        // A null value shows empty text. maxCount comes from the Text type's maxLength.
        return MultilineTextUiModel(
            fieldId = field.id,
            text = field.value?.toString().orEmpty(),
            maxCount = fieldType.maxLength,
            hint = field.hint,
            errorMessage = field.errorMessages.joinToString(separator = "\n")
        )
    }
}
