package com.fenlelia.lantevex.pta.presentation.mappers

import com.fenlelia.android.forms.domain.model.Field
import com.fenlelia.lantevex.pta.uicomponents.forms.models.SwitchUIModel

class SwitchPresentationUiModelMapper {

    /**
     * isOn is true only for "true", ignoring case. Null or any other text means off.
     */
    fun map(field: Field<out Any>) = SwitchUIModel(
        id = field.id,
        data = field.label,
        isOn = field.value?.toString().toBoolean(),
        switchEnabled = !field.disabled,
        error = field.errorMessages.joinToString("\n")
    )
}
