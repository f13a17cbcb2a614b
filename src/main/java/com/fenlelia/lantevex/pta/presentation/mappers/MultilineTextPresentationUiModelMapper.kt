/*
 * Maps a Text field shown as multiline into an editable text model. The field's hint becomes the
 * placeholder and its error messages are joined by newlines.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.android.forms.domain.model.FieldType
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MultilineTextUiModel

internal class MultilineTextPresentationUiModelMapper {
    fun map(
        field: Field<*>,
        fieldType: FieldType.Text,
    ): MultilineTextUiModel {
        // A null value shows empty text. maxChars comes from the Text type's maxLength.
        return MultilineTextUiModel(
            id = field.id,
            value = field.value?.toString().orEmpty(),
            maxChars = fieldType.maxLength,
            placeholder = field.hint,
            error = field.errorMessages.joinToString(separator = "\n")
        )
    }
}
