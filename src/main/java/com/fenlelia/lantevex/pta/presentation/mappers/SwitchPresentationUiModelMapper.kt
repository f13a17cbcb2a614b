/*
 * Turns a form field into a switch model that is enabled unless the field is disabled.
 */
package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.SwitchUIModel

class SwitchPresentationUiModelMapper {

    /**
     * Checked only when the value's text is "true", ignoring case; a null value gives false.
     */
    fun map(field: Field<*>) = SwitchUIModel(
        id = field.id,
        label = field.label,
        checked = field.value?.toString().toBoolean(),
        enabled = !field.disabled,
        error = field.errorMessages.joinToString("\n")
    )
}
