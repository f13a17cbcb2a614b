/*
 * Builds a checkbox UI model from a form field, copying its id and label and joining its error
 * messages one per line.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.CheckboxUiModel

internal class CheckboxPresentationUiModelMapper {
    /**
     * isChecked is true only when the value's text is "true", ignoring case, so a null value gives
     * false. Only the noEnergyCertificateCheckbox field gets a background.
     */
    fun map(
        field: Field<*>
    ): CheckboxUiModel =
        CheckboxUiModel(
            id = field.id,
            label = field.label,
            isChecked = field.value.toString().toBoolean(),
            error = field.errorMessages.joinToString(separator = "\n"),
            hasBackground =  field.id == "noEnergyCertificateCheckbox"
        )
}
